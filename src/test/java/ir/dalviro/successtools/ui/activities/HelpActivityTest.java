/*
 * Tests HelpActivity loading its help entries from the cloud service that CloudTesting starts once
 * for the class. It checks pages of ten in prority order, the next page loading on scroll, and a
 * tap opening the entry's link. It also covers the offline error view and its retry, and a failing
 * server address that ends in a toast.
 */
package ir.dalviro.successtools.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.backendless.Backendless;

import ir.dalviro.successtools.CloudTesting;
import ir.dalviro.successtools.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The help list (cloud AdsModel rows of mainType 3) against the cloud stand-in, which holds twelve active entries. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        CloudTesting.start();
    }

    @AfterClass
    public static void stopCloud() {
        CloudTesting.stop();
    }

    @Test
    public void helpList_tenAPageByPrority_nextPageOnScroll_tapOpensLink() throws Exception {
        HelpActivity activity = Robolectric.setupActivity(HelpActivity.class);
        // The first page loads on a background request, so the test waits for ten entries.
        CloudTesting.await(() -> activity.ads.size() >= 10);
        TextView first = activity.actHelpRecy.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_item_txt_title);
        assertEquals("Help 1: Make a board", first.getText().toString());
        assertEquals("Help 10: Set a reminder", activity.adapter.getAd(9).getMsg());

        // Scrolling to position 9, the tenth and last loaded row, requests the next page. Twelve
        // entries in total leave two on that page.
        activity.actHelpRecy.scrollToPosition(9);
        CloudTesting.await(() -> activity.ads.size() > 10);
        assertEquals(12, activity.adapter.getItemCount());
        assertEquals("Help 11: Lock with a PIN", activity.adapter.getAd(10).getMsg());
        assertEquals("Help 12: Share the app", activity.adapter.getAd(11).getMsg());

        activity.actHelpRecy.scrollToPosition(0);
        // Settling after the scroll back lets row 1 be bound before it is tapped.
        CloudTesting.settle(0);
        activity.actHelpRecy.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1/cloud/link/H-2", link.getDataString());
        CloudTesting.click(activity.findViewById(R.id.toolbar_btn_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineErrorViewRetries_cloudNotAnsweringShowsToast() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored for the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HelpActivity activity = Robolectric.setupActivity(HelpActivity.class);
        // With no active network, the error view and the empty view both show before any request
        // is made.
        assertEquals(View.VISIBLE, activity.netErrorRl.getVisibility());
        assertEquals(View.VISIBLE, activity.layoutNull.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Tapping the error view retries the request. With the network back, the first page loads
        // and both views hide.
        CloudTesting.click(activity.netErrorRl);
        CloudTesting.await(() -> activity.ads.size() >= 10);
        assertEquals(View.GONE, activity.netErrorRl.getVisibility());
        assertEquals(View.GONE, activity.layoutNull.getVisibility());

        String url = System.getProperty("cloud.url");
        // The saved URL is restored at the end of the test.
        Backendless.setUrl(CloudTesting.deadUrl());
        // a later page's request fails: its dialog goes with the toast
        ShadowToast.reset();
        // The next page's request fails, which shows a toast and dismisses the progress dialog.
        activity.actHelpRecy.scrollToPosition(9);
        CloudTesting.await(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(activity.progressDialog.isShowing());
        // A fresh screen whose first request fails shows the error view and the connection-error
        // toast, and has no rows.
        HelpActivity failed = Robolectric.setupActivity(HelpActivity.class);
        CloudTesting.await(() -> failed.netErrorRl.getVisibility() == View.VISIBLE);
        assertEquals(failed.getString(R.string.msg_internet_connection_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, failed.adapter.getItemCount());
        Backendless.setUrl(url);
    }
}
