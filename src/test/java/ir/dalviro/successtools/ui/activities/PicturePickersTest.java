/*
 * Tests the two picture sources under Robolectric. GalleryActivity pages a category's approved
 * pictures from a local cloud server, and OnlinePickerActivity turns a long-pressed web image into
 * bytes for its caller. startCloud writes a temporary table file and starts CloudStandIn once for
 * the whole class. It publishes the server's base URL in the cloud.url system property, which the
 * gallery test reads back after pointing Backendless at a dead URL. The helpers idleUntil, png and
 * serve come from AddBoardActivityTest.
 */
package ir.dalviro.successtools.ui.activities;

import static ir.dalviro.successtools.ui.activities.AddBoardActivityTest.idleUntil;
import static ir.dalviro.successtools.ui.activities.AddBoardActivityTest.png;
import static ir.dalviro.successtools.ui.activities.AddBoardActivityTest.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import backendless.standin.CloudStandIn;

import com.backendless.Backendless;

import ir.dalviro.successtools.CloudTesting;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The two picture sources AddBoardActivity opens: the cloud's default gallery and the online image search.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturePickersTest {

    /**
     * Builds one DefaultPicModel table as JSON. The first row has isOk 0 and the highest downCount
     * (99), so the gallery must skip it. Twelve isOk 1 rows follow, each with a downCount equal to
     * its index, so the expected order by downCount is Pic 12 down to Pic 1.
     */
    @BeforeClass
    public static void startCloud() throws Exception {
        // category 7: twelve approved pictures (downCount 1..12) and one under review
        StringBuilder rows = new StringBuilder("{\"DefaultPicModel\": [{\"objectId\": \"R\", \"name\": \"Review\", "
                + "\"url\": \"http://127.0.0.1/r.jpg\", \"catId\": \"7\", \"isOk\": 0, \"downCount\": 99, \"prority\": 1}");
        // Each appended row starts with a comma because the review row comes first, so the array
        // stays valid once the closing brackets are added below.
        for (int i = 1; i <= 12; i++) {
            rows.append(", {\"objectId\": \"Q-").append(i).append("\", \"name\": \"Pic ").append(i)
                    .append("\", \"url\": \"http://127.0.0.1/q/").append(i).append(".jpg\", \"catId\": \"7\", \"isOk\": 1, ")
                    .append("\"downCount\": ").append(i).append(", \"prority\": 1}");
        }
        File tables = File.createTempFile("gallery", ".json");
        Files.write(tables.toPath(), rows.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        // CloudStandIn.start is given the table file's path and returns the base URL that every
        // test in this class reads from cloud.url.
        System.setProperty("cloud.url", CloudStandIn.start(0, tables.toPath()));
    }

    @AfterClass
    public static void stopCloud() {
        CloudStandIn.stop();
        // System properties live for the whole JVM, so clearing this one keeps the URL from
        // reaching later test classes.
        System.clearProperty("cloud.url");
    }

    @Test
    public void gallery_pagesTheCategorysApprovedPictures_longPressOnlyShowsOne_andATapReturnsItsUrl() throws Exception {
        // The id extra 7 selects the category seeded in startCloud.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("id", "7");
        final GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // the first page of ten is laid out, which asks for the next page (offset 10): the last two
        idleUntil(() -> activity.pics.size() == 12);
        // Position 0 holds the highest downCount (12) and position 11 the lowest (1). The isOk 0
        // row is absent; if it were shown, the count would be 13 and it would come first with 99.
        assertEquals("Pic 12", activity.pics.get(0).getName());
        assertEquals("Pic 1", activity.pics.get(11).getName());
        RecyclerView grid = activity.actDreamRecy;
        assertEquals(12, grid.getAdapter().getItemCount());

        // laid out, the grid asks for the next page (offset 20), which the cloud fails: the page's dialog goes
        Backendless.setUrl(CloudTesting.deadUrl());
        // Measuring and laying out at 1080 by 1920 makes the grid reach its end again, which sends
        // the next page request to the dead URL.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // A failed page shows a toast, so waiting for any toast tells the test that the failed
        // request has been handled.
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(activity.progressDialog.isShowing());
        // Restores the live server for the rest of the test.
        Backendless.setUrl(System.getProperty("cloud.url"));
        // a long press, held then released, as a finger does
        View cell = grid.findViewHolderForAdapterPosition(1).itemView;
        long down = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holding the touch for two seconds on the paused main looper passes the long-press
        // timeout, so the long click fires before the up event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        cell.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://127.0.0.1/q/11.jpg", detail.getStringExtra("url"));
        // A long press only opens GalleryDetailActivity with the picture's url and leaves the
        // gallery open. The null from the second getNextStartedActivity shows that exactly one
        // activity was started.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Building the detail screen from the captured intent checks that it sets up with that url
        // and binds its image view.
        assertNotNull(Robolectric.buildActivity(GalleryDetailActivity.class, detail).setup().get().galleryItemImgPic);

        // A plain tap on position 0 (Pic 12) returns RESULT_OK with its url and objectId Q-12,
        // then finishes the gallery.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("http://127.0.0.1/q/12.jpg", shadowOf(activity).getResultIntent().getStringExtra("url"));
        assertEquals("Q-12", shadowOf(activity).getResultIntent().getStringExtra("objectId"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the picker and acts out a long press on an image whose address is imageUrl. The shadow
     * WebView's hit-test result is set first, because the activity's long-click listener reads it
     * when it runs.
     */
    private static OnlinePickerActivity longPressImage(String imageUrl) {
        OnlinePickerActivity activity = Robolectric.setupActivity(OnlinePickerActivity.class);
        WebView web = activity.actOnlinepickerWebview;
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, imageUrl));
        // WebView leaves long presses to its engine, which tells the view's long-click listener
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        return activity;
    }

    @Test
    public void onlinePicker_returnsALongPressedImageAsJpegBytes_fromADataUrlOrFetched() throws Exception {
        // The PNG is inlined as Base64 with NO_WRAP, so no line breaks enter the URL. The result
        // is read without idling, so the data URL path answers at once.
        OnlinePickerActivity inline = longPressImage("data:image/png;base64," + Base64.encodeToString(png(), Base64.NO_WRAP));
        // The picker's WebView loads the image search home page.
        assertEquals("https://images.google.com/", shadowOf(inline.actOnlinepickerWebview).getLastLoadedUrl());
        assertEquals(Activity.RESULT_OK, shadowOf(inline).getResultCode());
        assertTrue(shadowOf(inline).getResultIntent().getByteArrayExtra("img").length > 0);

        // A plain URL must be fetched, so the test waits for the activity to finish before it
        // reads the result.
        final OnlinePickerActivity fetched = longPressImage(serve(png()) + "/photos/sea.png");
        idleUntil(fetched::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(fetched).getResultCode());
        assertTrue(shadowOf(fetched).getResultIntent().getByteArrayExtra("img").length > 0);
    }
}
