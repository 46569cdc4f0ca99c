/*
 * Sends one notification with ten buttons, one for each action type, through
 * NotificationActionService. It checks the activity each tap starts and the upstream message the
 * module stores for it. The test receives a parcel through NotificationTestSupport and waits for
 * its status report. It then replays the saved intents of the content, button and delete
 * PendingIntents into freshly built services. The second test checks instead that the session
 * recorded after a tap names the tapped parcel as its source. setUp starts the module and media
 * server, and tearDown stops the server.
 */
package co.ronash.pushe.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.ronash.pushe.notification.messages.upstream.ApplicationDownloadMessage;
import co.ronash.pushe.notification.messages.upstream.ApplicationInstallMessage;
import co.ronash.pushe.notification.messages.upstream.InstallationStatus;
import co.ronash.pushe.notification.messages.upstream.NotificationAction;
import co.ronash.pushe.notification.messages.upstream.NotificationActionMessage;
import co.ronash.pushe.notification.messages.upstream.UserInputDataMessage;
import co.ronash.pushe.notification.ui.PopupDialogActivity;
import co.ronash.pushe.notification.ui.WebViewActivity;
import co.ronash.pushe.PusheTestHost;
import ir.dalviro.successtools.R;
import ir.dalviro.successtools.ui.activities.IntroActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Each action type runs once through NotificationActionService, from the notification's own intents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = co.ronash.pushe.PusheTestHost.App.class)
public class NotificationActionTest {
    /**
     * start() in setUp creates the component and the media server, so it must run before any
     * receive or url call on this object.
     */
    private final NotificationTestSupport host = new NotificationTestSupport();
    private Application app;

    @Before
    public void setUp() throws Exception {
        host.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Builds a new service on every call and hands it the Intent saved inside the PendingIntent.
     * The service gets what a tap would deliver without the system sending anything.
     */
    private void run(PendingIntent pendingIntent) {
        NotificationActionService service = Robolectric.buildService(NotificationActionService.class).create().get();
        service.onHandleIntent(shadowOf(pendingIntent).getSavedIntent());
    }

    /**
     * Matches on both status and button id. Objects.equals lets a null id select the content-tap
     * or delete report, neither of which names a button.
     */
    private NotificationActionMessage actionReport(NotificationAction status, String buttonId) throws InterruptedException {
        return host.awaitUpstream(NotificationActionMessage.class, m -> m.getStatus() == status
                && java.util.Objects.equals(m.getButtonId(), buttonId));
    }

    @Test
    public void eachActionRunsOnceAndIsReported() throws Exception {
        // Ten action bodies, where index i becomes button b<i>. Both download entries point at the
        // local media server. The plain download stays last because the loop below stops checking
        // started activities at the final index.
        String[] actions = {
                "{\"action_type\":\"url\",\"url\":\"https://example.com/page\"}",
                "{\"action_type\":\"intent\",\"action\":\"android.intent.action.DIAL\",\"uri\":\"tel:123\"}",
                "{\"action_type\":\"webview\",\"url\":\"https://example.com/web\"}",
                "{\"action_type\":\"dialog\",\"title\":\"Survey\",\"content\":\"Your name?\",\"inputs\":[\"name\"],"
                        + "\"buttons\":[{\"btn_id\":\"send\",\"btn_content\":\"Send\",\"btn_action\":{\"action_type\":\"dismiss\"}}]}",
                "{\"action_type\":\"cafe_bazaar_rate\"}",
                "{\"action_type\":\"user_activity\",\"action_data\":\"com.example.Target\",\"pushe_activity_extra\":\"x\"}",
                "{\"action_type\":\"download_webview\",\"url\":\"https://example.com/dl\",\"dl_url\":\"" + host.url("/two.apk")
                        + "\",\"package_name\":\"com.example.two\",\"time_to_install\":0}",
                "{\"action_type\":\"dismiss\"}",
                "{\"action_type\":\"fallback\"}",
                "{\"action_type\":\"download\",\"dl_url\":\"" + host.url("/app.apk") + "\",\"package_name\":\"com.example.app\",\"time_to_install\":0}",
        };
        // Joins the buttons into one JSON array with btn_order equal to the index. Buttons are
        // sorted by btn_order, as NotificationShowTest checks, so notification.actions[i] is
        // button b<i>.
        StringBuilder buttons = new StringBuilder();
        for (int i = 0; i < actions.length; i++) {
            buttons.append(i == 0 ? "" : ",").append("{\"btn_id\":\"b").append(i).append("\",\"btn_content\":\"B").append(i)
                    .append("\",\"btn_order\":").append(i).append(",\"btn_action\":").append(actions[i]).append("}");
        }
        // The status report is awaited first so the notification manager is read only after the
        // parcel has been handled.
        host.receive("act-1", "1", "{\"title\":\"T\",\"buttons\":[" + buttons + "]}");
        host.awaitReport("act-1");
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);

        // A content tap starts an activity in the app's own package and is reported as CLICKED
        // with no button id.
        run(notification.contentIntent);
        assertEquals(app.getPackageName(), shadowOf(app).getNextStartedActivity().getPackage());
        actionReport(NotificationAction.CLICKED, null);

        // Action and data string of the activity each of buttons 0 to 6 starts. The user_activity
        // button sets neither, so it reads "null null".
        String[] expected = {"android.intent.action.VIEW https://example.com/page", "android.intent.action.DIAL tel:123",
                "co.ronash.pushe.SHOW_WEBVIEW null", "co.ronash.pushe.OPEN_DIALOG null",
                "android.intent.action.EDIT bazaar://details?id=" + app.getPackageName(), "null null",
                "co.ronash.pushe.SHOW_WEBVIEW null"};
        // Sized to expected, so only the intents of buttons 0 to 6 are kept for the detail checks
        // after the loop.
        Intent[] started = new Intent[expected.length];
        for (int i = 0; i < actions.length; i++) {
            run(notification.actions[i].actionIntent);
            actionReport(NotificationAction.CLICKED, "b" + i);
            if (i == actions.length - 1) break; // the download opens its installer later
            Intent intent = shadowOf(app).getNextStartedActivity();
            // For i = 7 and 8, the dismiss and fallback buttons, no activity may start at all.
            if (i < expected.length) {
                started[i] = intent;
                assertEquals(expected[i], intent.getAction() + " " + intent.getDataString());
            } else {
                assertNull(intent);
            }
        }
        // Index 2 is the webview button, and its URL travels as an extra rather than as the
        // intent's data.
        assertEquals("https://example.com/web", started[2].getStringExtra("webview_url"));
        // Index 4, the rate action, targets one package explicitly instead of letting any app
        // handle its bazaar URI.
        assertEquals("com.farsitel.bazaar", started[4].getPackage());
        // Index 5 targets the class named in action_data and carries the parcel id act-1 under
        // pushe_notif_message_id.
        assertEquals("com.example.Target", started[5].getComponent().getClassName());
        assertEquals("act-1", started[5].getStringExtra("pushe_notif_message_id"));

        // Launching WebViewActivity from the captured intent proves that the extra is what the
        // WebView actually loads.
        WebViewActivity webView = Robolectric.buildActivity(WebViewActivity.class, started[2]).setup().get();
        assertEquals("https://example.com/web", shadowOf((WebView) webView.findViewById(R.id.pushe_webview)).getLastLoadedUrl());

        // The dialog built from button 3's intent shows the title and button text from the action
        // JSON. It creates one EditText per entry of inputs inside pushe_ll2.
        PopupDialogActivity dialog = Robolectric.buildActivity(PopupDialogActivity.class, started[3]).setup().get();
        assertEquals("Survey", ((TextView) dialog.findViewById(R.id.pusheDialogTitleTv)).getText().toString());
        assertEquals("Send", ((TextView) dialog.findViewById(R.id.pusheDialogOkBtn)).getText().toString());
        ((EditText) ((LinearLayout) dialog.findViewById(R.id.pushe_ll2)).getChildAt(0)).setText("Sara");
        // Pressing the button stores a UserInputDataMessage whose data maps the input name "name"
        // to the text typed above.
        dialog.findViewById(R.id.pusheDialogOkBtn).performClick();
        assertEquals("Sara", host.awaitUpstream(UserInputDataMessage.class, m -> true).getData().get("name"));

        // download_webview both opens its page URL and downloads its file, so a download message
        // is awaited for each of the two packages.
        assertEquals("https://example.com/dl", started[6].getStringExtra("webview_url"));
        host.awaitUpstream(ApplicationDownloadMessage.class, m -> "com.example.two".equals(m.getPackageName()));
        host.awaitUpstream(ApplicationDownloadMessage.class, m -> "com.example.app".equals(m.getPackageName()));
        // After the plain download, the next started activity has the APK MIME type, and the
        // install report that follows carries NOT_INSTALLED.
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        assertEquals(InstallationStatus.NOT_INSTALLED, host.awaitUpstream(ApplicationInstallMessage.class, m -> true).getStatus());

        // The delete intent, sent when a notification is swiped away, is reported as DISMISSED
        // with no button id.
        run(notification.deleteIntent);
        actionReport(NotificationAction.DISMISSED, null);
    }

    @Test
    public void aTapOpensTheAppInASessionNamingTheNotification() throws Exception {
        // A type-10 parcel with status 0 is delivered before the notification, as in
        // NotificationShowTest's report test, which also reads from PusheTestHost.awaitSent.
        host.receive("reg-1", "10", "{\"status\":0}");
        // Set to 0 so the session can be sent within the single second of idle time below.
        host.core.getConfigReader().updateConfig("session_end_threshold", "0");
        host.receive("tap-1", "1", "{\"title\":\"T\"}");
        host.awaitReport("tap-1");
        run(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0).contentIntent);
        // The tap's intent starts IntroActivity, which is then resumed, paused and stopped so the
        // app leaves the foreground.
        Robolectric.buildActivity(IntroActivity.class, shadowOf(app).getNextStartedActivity()).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the process lifecycle's ON_STOP

        // The first session in what is sent under "100" must name tap-1 as src_notif in its first
        // session_flow entry.
        JSONObject session = new JSONArray(PusheTestHost.awaitSent("100")).getJSONObject(0);
        assertEquals("tap-1", session.getJSONArray("session_flow").getJSONObject(0).optString("src_notif"));
    }
}
