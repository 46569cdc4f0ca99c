/*
 * Tests the all-dreams page, the second tab of DreamBoardCatActivity. It starts empty, then lists
 * every dream regardless of category; a tap or the fab's play option opens SlideShowActivity with
 * catID 0. The fab's music option picks a file through AudioPickActivity and stores it as the
 * public music. The page is found through the tag FragmentPagerAdapter gives its fragments.
 */
package ir.dalviro.successtools.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.vincent.filepicker.activity.AudioPickActivity;
import com.vincent.filepicker.filter.entity.AudioFile;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.models.DreamModel;
import ir.dalviro.successtools.ui.activities.DreamBoardCatActivity;
import ir.dalviro.successtools.ui.activities.FreshAppState;
import ir.dalviro.successtools.ui.activities.SlideShowActivity;
import ir.dalviro.successtools.utils.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AllFragmentTest {

    /**
     * Finds the fab's option by matching the title string against content descriptions.
     * found.get(0) throws if no option has that description.
     */
    private static void clickFab(View page, int title) {
        ViewGroup fab = page.findViewById(R.id.act_dreamcat_fab);
        fab.getChildAt(fab.getChildCount() - 1).performClick(); // the main button opens the options
        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, page.getContext().getString(title), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    /**
     * Consumes the next started intent and checks that it opens SlideShowActivity with catID 0,
     * meaning every dream.
     */
    private static void assertSlideShowForAllDreams(Activity activity) {
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(SlideShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("0", show.getStringExtra("catID"));
    }

    @Test
    public void allDreams_emptyThenGrid_tapAndPlayOpenTheSlideShow_musicPickStoresPublicMusic() throws Exception {
        AppDatabase database = FreshAppState.database();
        ActivityController<DreamBoardCatActivity> controller = Robolectric.buildActivity(DreamBoardCatActivity.class).setup();
        DreamBoardCatActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives the
        // fragment at that position.
        View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1").getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_null).getVisibility());
        clickFab(page, R.string.fab_play);
        // With no dreams, play starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        for (String message : new String[]{"first dream", "second dream"}) {
            DreamModel dream = new DreamModel();
            // The dreams are in category 5 with a missing picture path, yet the all page still
            // lists both.
            dream.setCatID("5");
            dream.setPic("/nowhere.jpg");
            dream.setMessage(message);
            database.dreamDao().addDream(dream);
        }
        // Pausing and resuming makes the page reload from the database, and idling runs the queued
        // update.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = page.findViewById(R.id.act_dream_recy);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.layout_null).getVisibility());
        // Tapping one dream opens the show for all dreams, not only for that one.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertSlideShowForAllDreams(activity);
        clickFab(page, R.string.fab_play);
        assertSlideShowForAllDreams(activity);

        clickFab(page, R.string.fab_music);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AudioPickActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The support library keeps the fragment's index in the upper 16 bits of the request code,
        // so the mask leaves the fragment's own code, 768.
        assertEquals(768, pick.requestCode & 0xffff);
        AudioFile song = new AudioFile();
        song.setPath("/music/song.mp3");
        ArrayList<AudioFile> picked = new ArrayList<>();
        picked.add(song);
        // The picked file comes back under ResultPickAudio, and its path is stored as public
        // music.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickAudio", picked));
        assertEquals("/music/song.mp3", new PrefsManager(activity).getPublicMusic());
    }
}
