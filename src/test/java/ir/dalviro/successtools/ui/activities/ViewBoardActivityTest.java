/*
 * Opens ViewBoardActivity with a catID and a starting position. It checks that the pager holds one
 * card per dream of that category and starts at that position, that each card shows its message
 * and loads its picture, and that back closes the screen. addDream is shared with
 * SlideShowActivityTest, and closeDatabase destroys the AppDatabase singleton so dreams do not
 * carry over.
 */
package ir.dalviro.successtools.ui.activities;

import static ir.dalviro.successtools.ui.activities.AddBoardActivityTest.click;
import static ir.dalviro.successtools.ui.activities.AddBoardActivityTest.idleUntil;
import static ir.dalviro.successtools.ui.activities.AddBoardActivityTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.models.DreamModel;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Dream cards: a category's dreams as swipeable cards, from the position the board was tapped at.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewBoardActivityTest {

    @After
    public void closeDatabase() {
        AppDatabase.destroyInstance();
    }

    /** Stores a dream of category 3 whose picture is a real file. */
    static void addDream(String message) throws Exception {
        // The file is named after the message, so two dreams with the same message would share one
        // picture file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), message + ".png");
        Files.write(picture.toPath(), png());
        DreamModel dream = new DreamModel();
        dream.setCatID("3");
        dream.setUserID("1");
        dream.setPic(Uri.fromFile(picture).toString());
        dream.setMessage(message);
        AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).dreamDao().addDream(dream);
    }

    private static ViewBoardActivity open(String catId, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewBoardActivity.class)
                .putExtra("catID", catId).putExtra("position", position);
        return Robolectric.buildActivity(ViewBoardActivity.class, intent).setup().get();
    }

    @Test
    public void cards_startAtTheGivenPosition_eachWithItsPictureAndMessage_andBackCloses() throws Exception {
        addDream("One");
        addDream("Two");
        addDream("Three");
        ViewBoardActivity activity = open("3", 2);
        final ViewPager pager = activity.activityViewBoardViewPager;
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(3, adapter.getCount());
        // Position 2 is the third dream added.
        assertEquals(2, pager.getCurrentItem());

        String[] messages = {"One", "Two", "Three"};
        for (int i = 0; i < 3; i++) {
            // instantiateItem returns the Fragment for position i, whose view is then read
            // directly.
            final Fragment card = (Fragment) adapter.instantiateItem(pager, i);
            assertEquals(messages[i], ((TextView) card.getView().findViewById(R.id.message)).getText().toString());
            // The picture loads asynchronously, so the test waits until the icon has a drawable.
            idleUntil(() -> ((ImageView) card.getView().findViewById(R.id.icon)).getDrawable() != null);
        }

        pager.setCurrentItem(0);
        assertEquals(0, pager.getCurrentItem());
        // The toolbar's back button finishes the activity, even after the user has moved to
        // another card.
        click(activity.toolbarBtnBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cards_ofAnEmptyCategory_showNone() {
        // Category 4 has no dreams, so the adapter is empty.
        assertEquals(0, open("4", 0).activityViewBoardViewPager.getAdapter().getCount());
    }
}
