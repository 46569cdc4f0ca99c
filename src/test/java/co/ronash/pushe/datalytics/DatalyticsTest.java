/*
 * Checks data collection end to end. A loopback HTTP server answers the module's public-IP
 * lookups. Each test sets Robolectric's shadow system services, then forces a collectable through
 * collectOnce: a zero interval, one run of its unique work until it succeeds, and a read of the
 * stored messages of the collectable's type, serialized with the module's Moshi. The message types
 * used are 3 for constant data, 4 variable, 5 floating, 6 cell info, 14 app list, 16 wifi list, 21
 * boot completed and 29 app hidden.
 */
package co.ronash.pushe.datalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import co.ronash.pushe.PusheTestHost;
import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.datalytics.collector.ConfigRetriever;
import co.ronash.pushe.datalytics.di.DatalyticsComponent;
import co.ronash.pushe.datalytics.tasks.DatalyticsCollectionTask;
import co.ronash.pushe.internal.ServiceLocator;
import co.ronash.pushe.messaging.SendPriority;
import co.ronash.pushe.messaging.StoredMessage;
import co.ronash.pushe.messaging.fcm.FcmService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.moshi.JsonWriter;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Data collection as the module runs it: started with the module, each collectable scheduled by
 * DataCollector on WorkManager, collected by DatalyticsCollectionTask through its source on the
 * system services (Robolectric's shadows, set here), and its messages handed to PostOffice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = co.ronash.pushe.PusheTestHost.App.class)
public class DatalyticsTest {

    private Application app;
    private AppComponent core;
    private DatalyticsComponent datalytics;
    private HttpServer publicIpServer;

    @Before
    public void startLikeTheHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the public-IP service: a loopback server, named by the module's setting
        publicIpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets status 200 and the same JSON body. The declared length must equal the
        // body's byte count.
        publicIpServer.createContext("/", exchange -> {
            byte[] body = "{\"ip\":\"198.51.100.7\",\"isp\":\"Loopback ISP\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        publicIpServer.start();
        // System properties are process-wide, so this one is set before the module starts and
        // cleared after each test.
        System.setProperty(ConfigRetriever.PUBLIC_IP_URLS_PROPERTY,
                "http://127.0.0.1:" + publicIpServer.getAddress().getPort() + "/ip");
        core = PusheTestHost.start();
        datalytics = ServiceLocator.INSTANCE.get(DatalyticsComponent.class);
    }

    @After
    public void stopServer() {
        // stop(0) closes the server without waiting for open exchanges.
        publicIpServer.stop(0);
        System.clearProperty(ConfigRetriever.PUBLIC_IP_URLS_PROPERTY);
    }

    /** Collects through the schedule a zero interval gives: one run of the collection task on WorkManager. */
    private List<Map<String, Object>> collectOnce(Collectable collectable, int messageType) throws Exception {
        // The config key is the collectable's name with a prefix; a zero interval gives a single
        // run. collect then enqueues the unique work "pushe_collection_" plus the name, and
        // SUCCEEDED means the task has ended. The returned list holds every stored message of the
        // type, earlier ones included.
        core.getConfigReader().updateConfig("collectable_interval_" + collectable.getName(), "0");
        datalytics.getDataCollector().collect(collectable);
        awaitWork("pushe_collection_" + collectable.getName(), WorkInfo.State.SUCCEEDED);
        return sent(messageType);
    }

    private static WorkInfo awaitWork(String uniqueName, WorkInfo.State state) throws Exception {
        return PusheTestHost.awaitWork(uniqueName, state);
    }

    /** The messages of a type that reached PostOffice (its store), as they go on the wire. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> sent(int messageType) throws Exception {
        // Flushing the cpu thread first lets messages handed to PostOffice reach the store.
        PusheTestHost.awaitCpu();
        List<Map<String, Object>> messages = new ArrayList<>();
        for (StoredMessage stored : core.getMessageStore().getAllMessages()) {
            if (stored.getMessage().getMessageType() == messageType) {
                // Each message is written with the module's Moshi into an okio Buffer and read
                // back as a Map. Keys are therefore the wire names, and whole numbers compare as
                // Long, as -50L and 1234L do below.
                Buffer buffer = new Buffer();
                stored.getMessage().toJson(core.getMoshiProvider().getMoshi(), JsonWriter.of(buffer));
                messages.add((Map<String, Object>) core.getMoshiProvider().getMoshi().adapter(Map.class).fromJson(buffer.readUtf8()));
            }
        }
        return messages;
    }

    private void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    @Test
    public void moduleStartSchedulesEachCollectableUnderItsInterval() throws Exception {
        // For every collectable, the module start must have enqueued a unique work. The work's
        // WorkSpec, read from WorkManager's database, gives the interval in milliseconds and the
        // input data. A one-hour repeat interval, for example, must be stored as 3600000.
        for (Collectable collectable : Collectable.Companion.getAllCollectables()) {
            WorkInfo work = awaitWork("pushe_collection_" + collectable.getName(), WorkInfo.State.ENQUEUED);
            WorkSpec spec = WorkManagerImpl.getInstance().getWorkDatabase().workSpecDao().getWorkSpec(work.getId().toString());
            assertEquals(collectable.getSettings().getRepeatInterval().toMillis(), spec.intervalDuration);
            assertEquals(collectable.getName(), spec.input.getString(DatalyticsCollectionTask.DATA_COLLECTABLE_ID));
        }
    }

    @Test
    public void deviceDataIsCollectedAndSentUpstream() throws Exception {
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Phone 1");
        Map<String, Object> constant = collectOnce(Collectable.ConstantData.INSTANCE, 3).get(0);
        assertEquals("Acme", constant.get("brand"));
        assertEquals("Phone 1", constant.get("model"));
        android.util.DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // The screen value is width, then "x", then height; a 320 by 470 display gives "320x470".
        assertEquals(metrics.widthPixels + "x" + metrics.heightPixels, constant.get("screen"));

        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperatorName("Operator One");
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.example.store");
        Map<String, Object> variable = collectOnce(Collectable.VariableData.INSTANCE, 4).get(0);
        assertEquals(android.os.Build.VERSION.RELEASE, variable.get("os_version"));
        assertEquals("Operator One", variable.get("operator"));
        assertEquals("com.example.store", variable.get("installer"));

        // A minimal package record: name, version, and application info carrying the same package
        // name.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.versionName = "2.5";
        other.applicationInfo = new android.content.pm.ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        // its launcher activity is disabled: the app counts as hidden
        ComponentName launcher = new ComponentName(other.packageName, other.packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter launcherFilter = new IntentFilter(Intent.ACTION_MAIN);
        launcherFilter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, launcherFilter);
        app.getPackageManager().setComponentEnabledSetting(launcher, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        boolean found = false;
        // One type 14 message per installed app. The loop checks the added package, and found
        // proves that it was listed at all.
        for (Map<String, Object> appDetails : collectOnce(Collectable.AppList.INSTANCE, 14)) {
            if ("com.example.other".equals(appDetails.get("package_name"))) {
                assertEquals("2.5", appDetails.get("app_version"));
                assertEquals(true, appDetails.get("hidden_app"));
                found = true;
            }
        }
        assertTrue(found);

        // the hidden state goes once, and again only when it changes
        assertEquals(1, collectOnce(Collectable.AppIsHidden.INSTANCE, 29).size());
        assertEquals(1, collectOnce(Collectable.AppIsHidden.INSTANCE, 29).size());
    }

    @Test
    public void networkDataIsCollectedAndSentUpstream() throws Exception {
        // The network permissions plus a connected wifi network are what floating data reads the
        // connection type and wifi details from.
        grant(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setSSID("home");
        shadowOf(connection).setBSSID("00:11:22:33:44:55");
        shadowOf(connection).setRssi(-50);
        shadowOf(wifi).setConnectionInfo(connection);
        Map<String, Object> floating = collectOnce(Collectable.FloatingData.INSTANCE, 5).get(0);
        // The ip is the one the loopback server returns, and the rssi comes back as sig_level.
        assertEquals("198.51.100.7", floating.get("ip"));
        assertEquals("wifi", floating.get("type"));
        assertEquals("home", floating.get("ssid"));
        assertEquals(-50L, floating.get("sig_level"));
        // No lat value is present at this point, before any location permission has been granted.
        assertEquals(null, floating.get("lat"));

        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("cafe", "66:77:88:99:aa:bb", "", -70, 2412)));
        Map<String, Object> wifiList = collectOnce(Collectable.WifiList.INSTANCE, 16).get(0);
        assertEquals("cafe", wifiList.get("ssid"));
        assertEquals("66:77:88:99:aa:bb", wifiList.get("mac"));
        assertEquals(-70L, wifiList.get("sig_level"));

        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        List<CellInfo> cells = new ArrayList<>();
        // The mcc is given as the string "432" and comes back as the number 432.
        cells.add(CellInfoLteBuilder.newBuilder().setRegistered(true).setCellIdentity(CellIdentityLteBuilder.newBuilder()
                .setCi(1234).setMcc("432").setMnc("11").setPci(7).setTac(99).build()).build());
        shadowOf(telephony).setAllCellInfo(cells);
        // without a location permission the cells are not read
        assertTrue(collectOnce(Collectable.CellInfo.INSTANCE, 6).isEmpty());
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        @SuppressWarnings("unchecked")
        Map<String, Object> cell = ((List<Map<String, Object>>) collectOnce(Collectable.CellInfo.INSTANCE, 6).get(0).get("cellsInfo")).get(0);
        assertEquals(true, cell.get("registered"));
        @SuppressWarnings("unchecked")
        Map<String, Object> identity = (Map<String, Object>) cell.get("CellIdentityLte");
        assertEquals(1234L, identity.get("ci"));
        assertEquals(432L, identity.get("mcc"));
        assertEquals(99L, identity.get("tac"));
    }

    @Test
    public void withoutTheWifiStatePermissionNothingIsSent() throws Exception {
        // No permission is granted in this test, so even with a scan result in place the wifi list
        // run stores nothing.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("cafe", "66:77:88:99:aa:bb", "", -70, 2412)));
        assertTrue(collectOnce(Collectable.WifiList.INSTANCE, 16).isEmpty());
    }

    @Test
    public void serverSchedulesCollectNowOrChangeTheInterval() throws Exception {
        ShadowBuild.setModel("Phone 2");
        FcmService service = Robolectric.setupService(FcmService.class);
        // One downstream message with two entries, keyed by message type. "3" asks for constant
        // data now and sent at once; "16" reschedules the wifi list every 3600000 ms, that is one
        // hour.
        service.onMessageReceived(new RemoteMessage.Builder("100000000001@fcm.googleapis.com")
                .addData("3", "{\"collection\":\"immediate\",\"send_immediate\":true}")
                .addData("16", "{\"collection\":\"schedule\",\"schedule\":3600000}")
                .build());

        List<Map<String, Object>> constant = new ArrayList<>();
        // Polls up to 50 times, 50 ms apart, because the immediate collection runs off the test
        // thread; sent flushes the cpu thread each time.
        for (int i = 0; i < 50 && constant.isEmpty(); i++) {
            constant = sent(3);
            Thread.sleep(50);
        }
        assertEquals("Phone 2", constant.get(0).get("model"));
        boolean immediate = false;
        // send_immediate must leave the constant data stored with IMMEDIATE priority.
        for (StoredMessage stored : core.getMessageStore().getAllMessages()) {
            immediate |= stored.getMessage().getMessageType() == 3 && stored.getSendPriority() == SendPriority.IMMEDIATE;
        }
        assertTrue(immediate);

        // The new interval is stored in the config under the wifi list's key, and the work is
        // enqueued again with that interval.
        assertEquals(3_600_000L, core.getConfigReader().getLong("collectable_interval_wifi_list", -1L));
        WorkInfo work = awaitWork("pushe_collection_wifi_list", WorkInfo.State.ENQUEUED);
        WorkSpec spec = WorkManagerImpl.getInstance().getWorkDatabase().workSpecDao().getWorkSpec(work.getId().toString());
        assertEquals(3_600_000L, spec.intervalDuration);
    }

    @Test
    public void bootCompletedGoesUpstream() throws Exception {
        // Nothing of type 21 exists before the broadcast.
        assertTrue(sent(21).isEmpty());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast to the module's receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent(21).size());
    }
}
