/*
 * Drives AddBoardActivity through its picture sources under Robolectric. The crop screen is fed a
 * gallery file, GalleryActivity returns a URL served by a loopback HttpServer, and
 * OnlinePickerActivity returns raw bytes. Each path must leave a file in the app's private
 * DreamBoard folder in picUri, and save stores the dream only once a picture is present.
 * CloudStandIn serves the ads row for the whole class, and the helpers idleUntil and click run the
 * main looper so posted results land before the asserts.
 */
package ir.dalviro.successtools.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backendless.standin.CloudStandIn;


import com.sun.net.httpserver.HttpServer;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import ir.dalviro.successtools.CloudTesting;
import ir.dalviro.successtools.R;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.models.DreamModel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Adding a dream: the three picture sources, saving, refresh, the permission asked first and the ads row.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBoardActivityTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        // Set before any activity is built in this class, so the screen's ads row reaches this
        // server.
        System.setProperty("cloud.url", CloudStandIn.start(0));
    }

    @AfterClass
    public static void stopCloud() {
        CloudStandIn.stop();
        // Clearing the property stops later test classes from using a URL whose server has
        // stopped.
        System.clearProperty("cloud.url");
    }

    @After
    public void closeDatabase() {
        // saved() opens the shared database through getAppDatabase, so it is cleared after each
        // test.
        AppDatabase.destroyInstance();
    }

    static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Real 40x30 PNG bytes, so the cropper and the image views can decode the picture.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** A loopback server answering every path with these bytes; returns its base URL. */
    static String serve(final byte[] body) throws IOException {
        // Port 0 lets the system pick a free port on the loopback address. Every path gets a 200
        // with the same body and its exact length.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Runs the main looper until the condition holds (async results are posted to it). */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of 20 ms, about ten seconds, for background work such as the download
        // to post its result. The final assert fails the test with a clear message if the
        // condition never held.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /** A tap through ButterKnife's click gate (CloudTesting.click), then the main looper runs. */
    static void click(View view) throws Exception {
        CloudTesting.click(view);
        // Idling after the tap runs whatever the click handler posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AddBoardActivity open(boolean permitted) {
        // Granted on the application before the activity is built, so its permission check at
        // start already sees the grant.
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // catID "5" is the category that saved() reads back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBoardActivity.class).putExtra("catID", "5");
        return Robolectric.buildActivity(AddBoardActivity.class, intent).setup().get();
    }

    private static File dreamBoardFolder(Context context) {
        // getDir gives the app-private folder that every picture path must end up in.
        return context.getDir("DreamBoard", Context.MODE_PRIVATE);
    }

    private static List<DreamModel> saved() {
        return AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).dreamDao().getAll("5");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen shows the cropped file through ImageView.setImageURI
    public void cameraOrGallery_cropsIntoTheTempFile_refreshClearsIt_andSaveStoresTheDream() throws Exception {
        AddBoardActivity activity = open(true);
        click(activity.findViewById(R.id.activity_add_board_ll_add));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The add row starts the crop activity for a result, expected under request code 203.
        assertEquals(203, crop.requestCode);

        // the crop screen: the user picks a picture from the gallery
        File picture = new File(activity.getCacheDir(), "picked.png");
        Files.write(picture.toPath(), png());
        // The crop screen is built from the intent AddBoardActivity sent. Its own picker request
        // is answered with the test file, and its finished result is handed back to
        // AddBoardActivity, as Android would chain them.
        ActivityController<CropImageActivity> cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup();
        Intent pick = shadowOf(cropper.get()).getNextStartedActivityForResult().intent;
        shadowOf(cropper.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper.get()).getResultCode(), shadowOf(cropper.get()).getResultIntent());

        File cropped = new File(activity.picUri.getPath());
        assertEquals(dreamBoardFolder(activity), cropped.getParentFile());
        assertTrue(cropped.length() > 0);
        // Once a picture is set, the picker row is hidden.
        assertEquals(View.GONE, activity.activityAddBoardLlPicker.getVisibility());

        // Refresh clears picUri and shows the picker again. Save with no picture must neither
        // finish nor store anything.
        click(activity.toolbarBtnRefresh);
        assertNull(activity.picUri);
        assertEquals(View.VISIBLE, activity.activityAddBoardLlPicker.getVisibility());
        click(activity.activityAddBoardBtnSave);
        assertFalse(activity.isFinishing());
        assertEquals(0, saved().size());

        // The cropper's stored result is delivered a second time, so no new crop screen is needed.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper.get()).getResultCode(), shadowOf(cropper.get()).getResultIntent());
        activity.activityAddBoardEtxtMsg.setText("Run a marathon");
        click(activity.activityAddBoardBtnSave);
        DreamModel dream = saved().get(0);
        // All four fields are joined in one string, so a mismatch shows every value at once.
        assertEquals("5 1 Run a marathon " + Uri.fromFile(cropped), dream.getCatID() + " " + dream.getUserID() + " "
                + dream.getMessage() + " " + dream.getPic());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void defaultGalleryAndOnlinePictures_endUpInTheAppsDreamBoardFolder() throws Exception {
        final byte[] served = png();
        final AddBoardActivity activity = open(true);
        click(activity.findViewById(R.id.activity_add_board_ll_add_default));
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // The default-pictures row opens GalleryActivity, passing the category as "id".
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        assertEquals("5", gallery.intent.getStringExtra("id"));
        // The chosen picture's URL points at the loopback server. Any path works, and "/pic1.jpg"
        // only gives it a file name.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putExtra("url", serve(served) + "/pic1.jpg").putExtra("objectId", "P-1"));
        // Save stays disabled while the download runs, and is enabled once picUri is set.
        assertFalse(activity.activityAddBoardBtnSave.isEnabled());
        idleUntil(() -> activity.picUri != null && activity.activityAddBoardBtnSave.isEnabled());
        File downloaded = new File(activity.picUri.getPath());
        assertEquals(dreamBoardFolder(activity), downloaded.getParentFile());
        // The file holds exactly the served bytes.
        assertArrayEquals(served, Files.readAllBytes(downloaded.toPath()));

        click(activity.toolbarBtnRefresh);
        click(activity.findViewById(R.id.activity_add_board_ll_add_google));
        ShadowActivity.IntentForResult online = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OnlinePickerActivity.class.getName(), online.intent.getComponent().getClassName());
        // OnlinePickerActivity returns raw bytes in "img". They are written during receiveResult,
        // so picUri and the save button are ready without idling.
        shadowOf(activity).receiveResult(online.intent, Activity.RESULT_OK, new Intent().putExtra("img", served));
        File written = new File(activity.picUri.getPath());
        assertEquals(dreamBoardFolder(activity), written.getParentFile());
        assertTrue(written.length() > 0);
        assertTrue(activity.activityAddBoardBtnSave.isEnabled());
        // the next dream's picture, taken within the same second, gets a file of its own
        shadowOf(activity).receiveResult(online.intent, Activity.RESULT_OK, new Intent().putExtra("img", served));
        // A second result gets a new file even in the same second, rather than overwriting the
        // first.
        assertNotEquals(written, new File(activity.picUri.getPath()));
    }

    @Test
    public void withoutStoragePermission_aSourceOnlyAsksForIt_andTheAdsRowOpensTheAdsScreen() throws Exception {
        final AddBoardActivity activity = open(false);
        // The activity already asks for the permission at start. Resetting here makes
        // getLatestDialog show only the dialog from the click.
        ShadowDialog.reset();
        click(activity.findViewById(R.id.activity_add_board_ll_add_default));
        // Without the permission, the click starts no activity and only shows the request dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());

        // the cloud's active ads of position 1, by prority: AdActivity's, then PayActivity's
        final RecyclerView row = activity.activityAddBoardAdRecy;
        // The ads come from the cloud asynchronously, so the test waits for both items before
        // checking that the row is shown.
        idleUntil(() -> row.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, activity.activityAddBoardLlAds.getVisibility());
        // Under Robolectric the row is given a size and laid out by hand, so view holders exist
        // for positions 0 and 1.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 600);
        // The first ad opens AdActivity from the whole item. The second opens PayActivity through
        // its ok button.
        click(row.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(row.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ho_ad_item_btn_ok));
        assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
