/*
 * Robolectric tests for the category reorder screen, CatEditeActivity. Each test starts from three
 * stored categories, then either drags the list with raw touch events or leaves it alone, saves
 * from the toolbar, and reads the rows back as one "name prority" string. The save helper checks
 * the whole save sequence in order: a dialog shows on the click, the activity finishes, the dialog
 * is gone, a toast appears and the result is RESULT_OK. The seeded prorities are 5 to 7, while a
 * save writes 0 to 2, so the final string proves every row was rewritten.
 */
package ir.dalviro.successtools.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import ir.dalviro.successtools.CloudTesting;
import ir.dalviro.successtools.R;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.models.DreamCatModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Editing the category order: drag by the sort handle, save with each prority from its position. */
@RunWith(RobolectricTestRunner.class)
public class CatEditeActivityTest {

    private AppDatabase database;

    @Before
    public void threeCategories() {
        database = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication());
        // Rows left by an earlier test in the same database are cleared first, so every test
        // starts from exactly these three rows.
        database.dreamCatDao().deleteAll();
        String[] names = {"Health", "Travel", "Career"};
        for (int i = 0; i < names.length; i++) {
            DreamCatModel cat = new DreamCatModel();
            // Ids follow list position as "1", "2" and "3". The row-tap check expects "3" for
            // Career.
            cat.set_id(String.valueOf(i + 1));
            cat.setName(names[i]);
            // Prorities 5, 6 and 7 differ from the 0, 1 and 2 a save writes, so an unchanged row
            // would show up in the stored string.
            cat.setPrority(5 + i);
            database.dreamCatDao().addDreamCat(cat);
        }
    }

    /**
     * Joins the rows in the order getAll returns them. The expected strings in the tests depend on
     * that order.
     */
    private String stored() {
        List<String> rows = new ArrayList<>();
        for (DreamCatModel cat : database.dreamCatDao().getAll()) {
            rows.add(cat.getName() + " " + cat.getPrority());
        }
        return String.join(",", rows);
    }

    /**
     * The down time and the event time are both now, and the meta state is 0. The looper is
     * settled after each event, so the list handles one event before the next one arrives.
     */
    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        CloudTesting.settleLooper();
    }

    /**
     * The order of checks matters. The dialog must already be showing right after the click, and
     * must be dismissed by the time the activity is finishing.
     */
    private static void save(CatEditeActivity activity) throws Exception {
        CloudTesting.click(activity.findViewById(R.id.toolbar_btn_save));
        assertTrue(activity.dialog.isShowing());
        CloudTesting.await(activity::isFinishing);
        assertFalse(activity.dialog.isShowing());
        assertEquals(activity.getString(R.string.order_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void dragBySortHandle_rowTapOpensBoard_saveStoresOrder() throws Exception {
        CatEditeActivity activity = Robolectric.setupActivity(CatEditeActivity.class);
        RecyclerView list = activity.actDreamRecy;
        assertEquals(3, list.getAdapter().getItemCount());
        // The empty view stays hidden because the list has rows.
        assertEquals(View.GONE, activity.layoutNull.getVisibility());

        // finger down on the first row's handle, then down past the second row
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        View handle = row.findViewById(R.id.dream_cat_item_img_sort);
        // Adding the row's offset in the list to the handle's offset in the row gives the handle's
        // center in the list's own coordinates, which dispatchTouchEvent expects.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Six moves of a quarter row each end 1.5 rows down, past the middle of the second row.
        // With a 100-pixel row the moves land at y+25, y+50 and so on up to y+150. The small steps
        // let the drag follow the finger instead of jumping.
        for (int step = 1; step <= 6; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + row.getHeight() * 0.25f * step);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + row.getHeight() * 1.5f);
        assertEquals("Travel", activity.adapter.getDreamCat(0).getName());
        assertEquals("Health", activity.adapter.getDreamCat(1).getName());

        // Row 2 is Career, which the drag left in place. Tapping it must start the board with that
        // category's id and name.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(DreamBoardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("3", board.getStringExtra("id"));
        assertEquals("Career", board.getStringExtra("title"));

        save(activity);
        // After the drag, each prority equals the row's new position.
        assertEquals("Travel 0,Health 1,Career 2", stored());
    }

    @Test
    public void saveWithNothingMoved_keepsOrder_prorityFromPosition() throws Exception {
        // With nothing moved, the order stays the same, but the prorities are still rewritten from
        // 5, 6 and 7 to 0, 1 and 2.
        save(Robolectric.setupActivity(CatEditeActivity.class));
        assertEquals("Health 0,Travel 1,Career 2", stored());
    }
}
