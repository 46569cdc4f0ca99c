/*
 * Tests DreamBoardActivity, opened with a category id and title as CatFragment opens it. Dreams
 * are written straight through dreamDao, and the tests check that the screen lists only its
 * category's dreams. It must reload the list only when AddBoardActivity returns RESULT_OK. Its
 * card tap, floating-menu music pick and slide show must pass the category on. The database
 * singleton is dropped after each test, so the next test's getAppDatabase builds a new instance.
 */
package ir.dalviro.successtools.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vincent.filepicker.activity.AudioPickActivity;
import com.vincent.filepicker.filter.entity.AudioFile;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.models.DreamModel;
import ir.dalviro.successtools.utils.PrefsManager;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A category's board as CatFragment opens it: its dreams, adding one, the cards, the music and the slide show.
 */
@RunWith(RobolectricTestRunner.class)
public class DreamBoardActivityTest {

    @After
    public void closeDatabase() {
        AppDatabase.destroyInstance();
    }

    /**
     * Package-private so other tests in this package can seed dreams. The picture path comes from
     * the message's hash, so each message gets its own path. The user id is always "1".
     */
    static void addDream(String catId, String message) {
        DreamModel dream = new DreamModel();
        dream.setCatID(catId);
        dream.setUserID("1");
        dream.setPic("file:///dream/" + message.hashCode() + ".jpg");
        dream.setMessage(message);
        AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).dreamDao().addDream(dream);
    }

    private static DreamBoardActivity open(String catId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DreamBoardActivity.class)
                .putExtra("id", catId).putExtra("title", "Health");
        // setup() runs the activity through create, start and resume, so the list is loaded when
        // this returns.
        return Robolectric.buildActivity(DreamBoardActivity.class, intent).setup().get();
    }

    /** Opens the floating menu with its main button and taps the option with this title. */
    private static void pickOption(DreamBoardActivity activity, int title) {
        // The menu's main button is taken to be its last child. Clicking it makes the options
        // clickable.
        activity.actDreamcatFab.getChildAt(activity.actDreamcatFab.getChildCount() - 1).performClick();
        ArrayList<View> found = new ArrayList<>();
        // Options are matched by their content description against the title string, and the first
        // match is tapped.
        activity.actDreamcatFab.findViewsWithText(found, activity.getString(title), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    @Test
    public void board_showsTheCategorysDreams_addsOne_opensItsCard_picksMusic_andStartsTheSlideShow() throws Exception {
        // Two dreams in category 5 and one in category 6. A count of 2 shows the list is filtered
        // by category.
        addDream("5", "Run a marathon");
        addDream("5", "See the sea");
        addDream("6", "Another category's dream");
        DreamBoardActivity activity = open("5");
        assertEquals("Health", activity.toolbarTxtTitle.getText().toString());
        RecyclerView list = activity.actDreamRecy;
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.layoutNull.getVisibility());

        activity.actDreamcatBottom.performClick();
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddBoardActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals("5", add.intent.getStringExtra("catID"));
        // The dream is stored before the result is delivered, as AddBoardActivity would do. The
        // count of 3 shows the activity reloads on RESULT_OK.
        addDream("5", "Learn Spanish");
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, null);
        assertEquals(3, list.getAdapter().getItemCount());

        // A fixed 1080 by 1920 measure and layout makes the RecyclerView bind view holders for the
        // reloaded rows. Without a layout pass, findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent cards = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewBoardActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("5", cards.getStringExtra("catID"));
        // The position extra equals the adapter position of the tapped card.
        assertEquals(1, cards.getIntExtra("position", -1));

        pickOption(activity, R.string.fab_music);
        ShadowActivity.IntentForResult music = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AudioPickActivity.class.getName(), music.intent.getComponent().getClassName());
        AudioFile song = new AudioFile();
        song.setPath("/sdcard/Music/song.mp3");
        ArrayList<AudioFile> picked = new ArrayList<>();
        picked.add(song);
        // The picked files travel under "ResultPickAudio". The activity stores the picked file's
        // path under the preference key "cat" plus the category id, which gives "cat5" here.
        shadowOf(activity).receiveResult(music.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ResultPickAudio", picked));
        assertEquals("/sdcard/Music/song.mp3", new PrefsManager(activity).getString("cat5"));

        pickOption(activity, R.string.fab_play);
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(SlideShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("5", show.getStringExtra("catID"));

        // Uses the click helper that AddBoardActivityTest shares with this package.
        AddBoardActivityTest.click(activity.toolbarBtnBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyBoard_showsTheEmptyView_andHasNoSlideShow_whileACancelledAddChangesNothing() {
        // Category 9 has no dreams, so the empty view shows and the play option starts nothing.
        DreamBoardActivity activity = open("9");
        assertEquals(0, activity.actDreamRecy.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.layoutNull.getVisibility());
        pickOption(activity, R.string.fab_play);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.actDreamcatBottom.performClick();
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        // A dream is stored but the add is cancelled. The count stays 0, which proves the list
        // reloads only on RESULT_OK.
        addDream("9", "Added elsewhere");
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, activity.actDreamRecy.getAdapter().getItemCount());
    }
}
