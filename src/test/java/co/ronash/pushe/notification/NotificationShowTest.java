/*
 * Checks how received parcels become posted notifications: a full one, a minimal one, and a
 * scheduled one delivered by its alarm. It also checks the fields of the report sent back. Each
 * test delivers a parcel through NotificationTestSupport and waits for the parcel's report before
 * reading the shadow notification manager. The media server answers the image, icon and small-icon
 * URLs with an 8x8 PNG. setUp starts the module and server, and tearDown stops the server.
 */
package co.ronash.pushe.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Icon;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import co.ronash.pushe.PusheTestHost;
import ir.dalviro.successtools.R;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = co.ronash.pushe.PusheTestHost.App.class)
public class NotificationShowTest {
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

    @Test
    public void fullMessageIsShownWithItsPartsAndReported() throws Exception {
        // The buttons are listed with order 2 before order 1, so the assertions below show they
        // are sorted by btn_order rather than kept in JSON order.
        host.receive("full-1", "1", "{\"title\":\"Sale\",\"content\":\"Half price\",\"big_content\":\"Everything at half price\","
                + "\"image\":\"" + host.url("/image.png") + "\",\"icon\":\"" + host.url("/icon.png") + "\",\"ticker\":\"New sale\","
                + "\"notif_icon_url\":\"" + host.url("/small.png") + "\","
                + "\"led_color\":\"#ff0000\",\"permanent\":true,"
                + "\"buttons\":[{\"btn_id\":\"b2\",\"btn_content\":\"Later\",\"btn_order\":2},{\"btn_id\":\"b1\",\"btn_content\":\"Open\",\"btn_icon\":\"ic_menu_share\",\"btn_order\":1}]}");

        assertEquals(1, host.awaitReport("full-1").getStatus());
        List<Notification> shown = notificationManager.getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Half price", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A big picture is present because the image URL was downloaded from the media server.
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals("New sale", notification.tickerText.toString());
        // permanent true sets FLAG_ONGOING_EVENT, so the notification cannot be swiped away.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(2, notification.actions.length);
        assertEquals("Open", notification.actions[0].title.toString());
        assertEquals("Later", notification.actions[1].title.toString());
        // btn_icon is a drawable name, resolved to the app's R.drawable id.
        assertEquals(R.drawable.ic_menu_share, notification.actions[0].getIcon().getResId());
        // The small icon is built from notif_icon_url as a bitmap, not taken from a resource.
        assertEquals(Icon.TYPE_BITMAP, notification.getSmallIcon().getType());
        assertNotNull(notification.contentIntent);
        assertNotNull(notification.deleteIntent);
        // All three media URLs must have reached the server.
        assertTrue(host.requests.containsAll(java.util.Arrays.asList("/image.png", "/icon.png", "/small.png")));
    }

    @Test
    public void minimalMessageIsShown() throws Exception {
        host.receive("min-1", "1", "{\"title\":\"Hi\",\"content\":\"There\"}");

        assertEquals(1, host.awaitReport("min-1").getStatus());
        Notification notification = notificationManager.getAllNotifications().get(0);
        assertEquals("Hi", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        // Without image or permanent in the message, neither a big picture nor the ongoing flag is
        // set.
        assertEquals(0, notification.flags & Notification.FLAG_ONGOING_EVENT);
    }

    @Test
    public void reportGoesUpWithItsCollectorsFields() throws Exception {
        // A type-10 parcel with status 0 is delivered first. The report is then read from what
        // PusheTestHost.awaitSent returns for "8".
        host.receive("reg-1", "10", "{\"status\":0}");
        host.receive("rep-1", "1", "{\"title\":\"Hi\"}");

        JSONObject report = new JSONArray(PusheTestHost.awaitSent("8")).getJSONObject(0);
        assertEquals("rep-1", report.getString("orig_msg_id"));
        // The report carries collector fields beside orig_msg_id. The whole JSON is the failure
        // message, so a missing field is easy to spot.
        assertTrue(report.toString(), report.has("connection") && report.has("app_version") && report.has("screen_on"));
    }

    @Test
    public void scheduledMessageIsShownWhenItsAlarmFires() throws Exception {
        // One hour ahead, truncated to whole seconds because the format below has no milliseconds.
        // For example, now = 1000750 ms gives (1000 + 3600) * 1000 = 4600000 ms, which the
        // formatted string round-trips exactly.
        Date at = new Date((System.currentTimeMillis() / 1000 + 3600) * 1000);
        host.receive("later-1", "1", "{\"title\":\"Later\",\"scheduled_time\":\""
                + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(at) + "\"}");
        host.awaitCpu();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        // Picks the alarm whose PendingIntent targets ScheduledNotificationReceiver, since the
        // module may schedule other alarms too.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().stream().filter(it -> shadowOf(it.operation)
                .getSavedIntent().getComponent().getClassName().equals(ScheduledNotificationReceiver.class.getName())).findFirst().get();
        assertEquals(at.getTime(), alarm.triggerAtTime);
        // Until the alarm fires, nothing is shown.
        assertEquals(0, notificationManager.size());

        // Calling the receiver by hand with the alarm's saved intent plays the part of the alarm
        // going off.
        new ScheduledNotificationReceiver().onReceive(RuntimeEnvironment.getApplication(), shadowOf(alarm.operation).getSavedIntent());
        assertEquals(1, host.awaitReport("later-1").getStatus());
        assertEquals("Later", notificationManager.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
