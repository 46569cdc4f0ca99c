/*
 * Sends single notification parcels through NotificationTestSupport under different settings. It
 * checks the status in each parcel's report together with what the notification manager holds.
 * Settings are changed between parcels through the component's preferences and config reader, so
 * later parcels in a test see the earlier changes. Each test starts a fresh module and media
 * server, and stops the server afterwards.
 */
package co.ronash.pushe.notification;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import co.ronash.pushe.notification.messages.upstream.NotificationReportMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules that decide whether a notification is shown; each outcome is reported upstream. */
@RunWith(RobolectricTestRunner.class)
@Config(application = co.ronash.pushe.PusheTestHost.App.class)
public class NotificationRulesTest {
    private final NotificationTestSupport host = new NotificationTestSupport();
    private ShadowNotificationManager notificationManager;

    @Before
    public void setUp() throws Exception {
        host.start();
        notificationManager = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Blocks until the report for this parcel id is stored, then returns its status code.
     */
    private int status(String messageId) throws InterruptedException {
        return host.awaitReport(messageId).getStatus();
    }

    @Test
    public void failedImageIsRetriedUntilItsStepIsExhaustedThenShownWithout() throws Exception {
        // The path contains "missing", so the media server answers 404 with an empty body.
        String message = "{\"title\":\"T\",\"image\":\"" + host.url("/missing.png") + "\"}";
        host.receive("img-1", "1", message);
        while (!host.requests.contains("/missing.png")) Thread.sleep(20);
        // Once the server has seen the request, background CPU work and WorkManager work are
        // drained so the retry state is settled before it is read.
        host.awaitCpu();
        host.awaitWork();
        // With the default attempt limit, the failed image download leaves img-1's work ENQUEUED
        // for another try, and nothing is shown.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance().getWorkInfosByTag("img-1").get().get(0).getState());
        assertEquals(0, notificationManager.size());

        // Limiting the image step to one attempt makes img-2 give up on the image after a single
        // failure. It is still shown with status 1 and one IMAGE_DOWNLOAD error.
        host.core.getConfigReader().updateConfig("notif_build_step_max_attempts_dl_image", "1");
        host.receive("img-2", "1", message);
        NotificationReportMessage report = host.awaitReport("img-2");
        assertEquals(1, report.getStatus());
        assertEquals(Collections.singletonMap(BuildStep.IMAGE_DOWNLOAD, 1), report.getBuildErrors());
        // The notification that is shown carries no big picture.
        assertNull(notificationManager.getAllNotifications().get(0).extras.getParcelable(android.app.Notification.EXTRA_PICTURE));
    }

    @Test
    public void malformedMessageIsReportedParseFailed() throws Exception {
        // priority is given as a string instead of a number. The parcel gets status 6 and nothing
        // is shown.
        host.receive("bad-1", "1", "{\"title\":\"T\",\"priority\":\"high\"}");
        assertEquals(6, status("bad-1"));
        assertEquals(0, notificationManager.size());
    }

    @Test
    public void notificationsDisabledByTheAppTheSystemOrTheModuleAreNotShown() throws Exception {
        // Turning off the module's own preference gives status 3.
        host.core.getRxPreferences().getBoolean("notifications_enabled").set(false);
        host.receive("off-1", "1", "{\"title\":\"T\"}");
        assertEquals(3, status("off-1"));

        host.core.getRxPreferences().getBoolean("notifications_enabled").set(true);
        // With the preference back on, turning off the system's notification setting gives status
        // 4.
        notificationManager.setNotificationsEnabled(false);
        host.receive("off-2", "1", "{\"title\":\"T\"}");
        assertEquals(4, status("off-2"));

        // The system setting is still off for off-3, yet the status is 5. The config flag is
        // therefore checked before the system setting.
        host.core.getConfigReader().updateConfig("notification_enabled", "false");
        host.receive("off-3", "1", "{\"title\":\"T\"}");
        assertEquals(5, status("off-3"));
        assertEquals(0, notificationManager.size());
    }

    @Test
    public void oneTimeKeyIsShownOnce() throws Exception {
        // A second parcel with the same otk k1 gets status 7 and is not shown, so the manager
        // still holds one notification.
        host.receive("otk-1", "1", "{\"title\":\"T\",\"otk\":\"k1\"}");
        assertEquals(1, status("otk-1"));
        host.receive("otk-2", "1", "{\"title\":\"T\",\"otk\":\"k1\"}");
        assertEquals(7, status("otk-2"));
        assertEquals(1, notificationManager.size());
    }

    @Test
    public void messageBuiltAfterItsLifetimeIsReportedExpired() throws Exception {
        // A negative notif_expiration_time makes the message expired by the time it is handled, so
        // it is reported with status 9 and never shown.
        host.core.getConfigReader().updateConfig("notif_expiration_time", "-1");
        host.receive("old-1", "1", "{\"title\":\"T\"}");
        assertEquals(9, status("old-1"));
        assertEquals(0, notificationManager.size());
    }
}
