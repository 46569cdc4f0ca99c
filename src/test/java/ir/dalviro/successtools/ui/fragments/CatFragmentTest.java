/*
 * Tests CatFragment, the category tab of DreamBoardCatActivity, against the local cloud that
 * CloudTesting starts once per class. It covers when cached categories are refreshed, ordering by
 * prority, the update or ad banner, taps, reloading after the editor, and answers that arrive
 * late, fail or cannot be asked for offline. emptyCache clears cached categories before each test.
 * open builds a new home screen, keeps it in activity for intent checks, and returns its
 * CatFragment. shown and cached turn the grid and the cache into one comparable string.
 */
package ir.dalviro.successtools.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.backendless.Backendless;

import ir.dalviro.successtools.CloudTesting;
import ir.dalviro.successtools.R;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.models.DreamCatModel;
import ir.dalviro.successtools.ui.activities.DreamBoardActivity;
import ir.dalviro.successtools.ui.activities.DreamBoardCatActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The home screen's category tab against the cloud's loopback stand-in (tables.json: three categories). */
@RunWith(RobolectricTestRunner.class)
public class CatFragmentTest {

    private Context app;
    private AppDatabase database;
    /**
     * Set by open to the latest home screen, whose started intents the tests read.
     */
    private DreamBoardCatActivity activity;

    @BeforeClass
    public static void startCloud() throws Exception {
        CloudTesting.start();
    }

    @AfterClass
    public static void stopCloud() {
        CloudTesting.stop();
    }

    @Before
    public void emptyCache() {
        app = RuntimeEnvironment.getApplication();
        database = AppDatabase.getAppDatabase(app);
        // Only the category cache is cleared; other tables keep their rows.
        database.dreamCatDao().deleteAll();
    }

    /**
     * Throws AssertionError if the activity never added a CatFragment.
     */
    private CatFragment open() {
        activity = Robolectric.setupActivity(DreamBoardCatActivity.class);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CatFragment) {
                return (CatFragment) fragment;
            }
        }
        throw new AssertionError("no category tab");
    }

    /**
     * Titles in adapter order, for example Travel,Health,Career. Every position must be laid out,
     * because findViewHolderForAdapterPosition returns null for positions that are not.
     */
    private static String shown(CatFragment fragment) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            View row = fragment.actDreamcatRecy.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.dream_cat_item_txt_title)).getText().toString());
        }
        return String.join(",", names);
    }

    /**
     * Cached rows as id, name and prority in getAll order, for example 2 Travel 1.
     */
    private static String cached(AppDatabase database) {
        List<String> rows = new ArrayList<>();
        for (DreamCatModel cat : database.dreamCatDao().getAll()) {
            rows.add(cat.get_id() + " " + cat.getName() + " " + cat.getPrority());
        }
        return String.join(",", rows);
    }

    private static void cache(AppDatabase database, String id, String name, int prority) {
        DreamCatModel cat = new DreamCatModel();
        cat.set_id(id);
        cat.setName(name);
        cat.setPrority(prority);
        database.dreamCatDao().addDreamCat(cat);
    }

    @Test
    public void grid_refreshedFromCloudByPrority_updateBanner_tapsAndReloadAfterEditor() throws Exception {
        for (int i = 0; i < 10; i++) {
            cache(database, "s" + i, "Stale", i); // more than nine cached: refreshed, and replaced
        }
        CatFragment fragment = open();
        // Waits for both the three cloud categories and the banner, since they arrive separately.
        CloudTesting.await(() -> fragment.adapter.getItemCount() == 3 && fragment.updateNotifi.getVisibility() == View.VISIBLE);
        assertEquals("Travel,Health,Career", shown(fragment));
        // None of the ten stale rows survive; only the cloud's three remain, ordered Travel 1,
        // Health 2, Career 3.
        assertEquals("2 Travel 1,1 Health 2,3 Career 3", cached(database));
        assertEquals(View.GONE, fragment.netErrorRl.getVisibility());

        // installed versionCode 1: the update row with version 2 (not the inactive one) is offered
        assertEquals("A new version is out", fragment.updateNotifiTxtMsg.getText().toString());
        assertEquals("Update", fragment.updateNotifiTxtDownload.getText().toString());
        // A tap on the banner opens the update link with ACTION_VIEW.
        CloudTesting.click(fragment.updateNotifi);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1/cloud/link/U-1", link.getDataString());

        // Row 0 is Travel (id 2), and its tap passes id and title to DreamBoardActivity.
        fragment.actDreamcatRecy.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(DreamBoardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("2", board.getStringExtra("id"));
        assertEquals("Travel", board.getStringExtra("title"));

        // the editor stored a new order and answers 201 RESULT_OK through the home screen
        database.dreamCatDao().updatePrority("3", "0");
        // RESULT_CANCELED leaves the grid as it was, even though the cache has changed.
        activity.onActivityResult(201, Activity.RESULT_CANCELED, null);
        CloudTesting.settle(0);
        assertEquals("Travel,Health,Career", shown(fragment));
        // RESULT_OK reloads from the cache: Career 0, Travel 1, Health 2.
        activity.onActivityResult(201, Activity.RESULT_OK, null);
        CloudTesting.settle(0);
        assertEquals("Career,Travel,Health", shown(fragment));
    }

    @Test
    public void fewCachedCategories_notAskedAtStart_theToolbarRefreshReloadsThemFromTheCloud() throws Exception {
        cache(database, "7", "Family", 1);
        CatFragment fragment = open();
        // A single cached row is below the refresh threshold, so nothing is asked at start and
        // Family still shows after 500 ms.
        CloudTesting.settle(500);
        assertEquals("Family", shown(fragment));
        // The toolbar's refresh asks the cloud, whose three categories replace Family.
        CloudTesting.click(activity.findViewById(R.id.toolbar_btn_refresh0));
        CloudTesting.await(() -> fragment.adapter.getItemCount() == 3);
        assertEquals("Travel,Health,Career", shown(fragment));
    }

    @Test
    public void banner_adForAnAppNotInstalled_whenNoNewerVersion() throws Exception {
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // With versionCode 2 installed, the update row is not newer, so the ad is offered instead.
        installed.versionCode = 2;
        CatFragment fragment = open();
        CloudTesting.await(() -> fragment.updateNotifi.getVisibility() == View.VISIBLE);
        assertEquals("Try Sample Notes, a notebook app", fragment.updateNotifiTxtMsg.getText().toString());
        assertEquals("Install", fragment.updateNotifiTxtDownload.getText().toString());
        assertEquals(125, fragment.updateNotifiImg.getLayoutParams().width);
        CloudTesting.click(fragment.updateNotifi);
        assertEquals("http://127.0.0.1/cloud/link/A-1", shadowOf(activity).getNextStartedActivity().getDataString());

        // the advertised app is installed: no banner
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.samplenotes";
        // Once com.example.samplenotes is installed, the banner stays hidden even 1.5 s after the
        // categories load.
        shadowOf(app.getPackageManager()).installPackage(notes);
        CatFragment again = open();
        CloudTesting.await(() -> again.adapter.getItemCount() == 3);
        CloudTesting.settle(1500);
        assertEquals(View.GONE, again.updateNotifi.getVisibility());
    }

    /**
     * Opens the home screen and leaves it with the cloud's answers held back: a loopback relay to the port holds
     * each connection until the screen is destroyed (a dead port: they fail then), and the answers are let in.
     */
    private static void leaveBeforeTheCloudAnswers(int port) throws Exception {
        // Stays closed until the screen is destroyed. Every relayed connection waits on it before
        // dialing the target port.
        CountDownLatch open = new CountDownLatch(1);
        // Port 0 lets the system pick a free port. The server is bound to loopback only with a
        // backlog of 50.
        ServerSocket relay = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(() -> {
            // Accepts until relay.close makes accept throw, which ends this thread.
            while (!relay.isClosed()) {
                try {
                    Socket client = relay.accept();
                    // One thread per client waits for the latch and connects to the target port.
                    // It then copies bytes both ways, upward on a daemon thread and back on this
                    // one, until either side closes.
                    Thread pipe = new Thread(() -> {
                        try (Socket in = client) {
                            open.await();
                            try (Socket cloud = new Socket(InetAddress.getLoopbackAddress(), port)) {
                                Thread up = new Thread(() -> {
                                    try {
                                        in.getInputStream().transferTo(cloud.getOutputStream());
                                    } catch (IOException ignored) {
                                    }
                                });
                                up.setDaemon(true);
                                up.start();
                                cloud.getInputStream().transferTo(in.getOutputStream());
                            }
                        } catch (Exception ignored) {
                        }
                    });
                    pipe.setDaemon(true);
                    pipe.start();
                } catch (IOException closed) {
                    return;
                }
            }
        });
        // Daemon threads cannot keep the JVM alive if a copy hangs.
        accepting.setDaemon(true);
        accepting.start();
        String url = System.getProperty("cloud.url");
        // From here on, Backendless talks only through the relay.
        Backendless.setUrl("http://127.0.0.1:" + relay.getLocalPort());
        // The whole lifecycle ends before any request is let through.
        Robolectric.buildActivity(DreamBoardCatActivity.class).setup().pause().stop().destroy();
        // Lets the held connections through, so their answers or faults reach a destroyed screen.
        open.countDown();
        CloudTesting.settle(1500);
        relay.close();
        // Restores the live URL for later tests.
        Backendless.setUrl(url);
    }

    @Test
    public void answersAndFaultsArrivingAfterTheUserLeft_touchNoView() throws Exception {
        // the categories and the update row answer once the screen is gone, and then the ad
        leaveBeforeTheCloudAnswers(URI.create(System.getProperty("cloud.url")).getPort());
        // The answers still fill the cache after the screen is gone.
        assertEquals("2 Travel 1,1 Health 2,3 Career 3", cached(database));

        // and the faults: the categories', the update lookup's and then the ad's
        database.dreamCatDao().deleteAll();
        // At the dead port every held call fails after destroy, and the test passes as long as
        // nothing throws.
        leaveBeforeTheCloudAnswers(URI.create(CloudTesting.deadUrl()).getPort());
    }

    @Test
    public void cloudNotAnswering_errorToast_offline_cacheOrErrorViews_andRetry() throws Exception {
        String url = System.getProperty("cloud.url");
        // With a dead URL from the start, the tab shows the error view and toast, no banner and no
        // rows.
        Backendless.setUrl(CloudTesting.deadUrl());
        CatFragment fragment = open();
        CloudTesting.await(() -> fragment.netErrorRl.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.errorInternetConnection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.updateNotifi.getVisibility());
        assertEquals(0, fragment.adapter.getItemCount());

        // offline: the cached categories as stored; with none, the error views and nothing asked
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        cache(database, "7", "Family", 1);
        cache(database, "8", "Money", 2);
        CatFragment cachedTab = open();
        CloudTesting.settle(0);
        // Offline with a cache, the stored categories show in stored order and no error view
        // appears.
        assertEquals("Family,Money", shown(cachedTab));
        assertEquals(View.GONE, cachedTab.netErrorRl.getVisibility());
        database.dreamCatDao().deleteAll();
        // Clears earlier toasts, so the null check below sees only this screen's toasts.
        ShadowToast.reset();
        CatFragment offline = open();
        // Offline with no cache, the error and empty views show at once, and no toast comes after
        // 500 ms because nothing was asked.
        assertEquals(View.VISIBLE, offline.netErrorRl.getVisibility());
        assertEquals(View.VISIBLE, offline.layoutNull.getVisibility());
        CloudTesting.settle(500);
        assertNull(ShadowToast.getLatestToast());

        // back online, a tap on the error view asks again
        shadowOf(connectivity).setActiveNetworkInfo(online);
        Backendless.setUrl(url);
        // Back online, a tap on the error view asks the cloud again and fills the grid.
        CloudTesting.click(offline.netErrorRl);
        CloudTesting.await(() -> offline.adapter.getItemCount() == 3);
        assertEquals("Travel,Health,Career", shown(offline));
    }
}
