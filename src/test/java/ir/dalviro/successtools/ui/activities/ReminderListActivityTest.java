/*
 * Checks ReminderListActivity. Reminders that share an id show as one row, and deleting a row
 * first asks through a MaterialDialog, then removes that group's rows and cancels its jobs until
 * only the empty view is left. Rows are added through ReminderManager before the activity is
 * built, so the list loads them when it starts.
 */
package ir.dalviro.successtools.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evernote.android.job.JobManager;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.b.Reminder;
import ir.dalviro.successtools.b.ReminderManager;
import ir.dalviro.successtools.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderListActivityTest {

    /**
     * Taps row 0's delete button, answers the latest dialog with the given action, then idles the
     * main looper. The idle runs the deletion's queued work and reopens ButterKnife's click gate
     * for the next call.
     */
    private static void deleteFirstRow(ReminderListActivity activity, DialogAction answer) {
        RecyclerView list = activity.findViewById(R.id.reminder_recy);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reminder_list_btn_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(answer).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void list_groupsByReminder_deleteAsksThenCancelsItsJobsAndRows_untilTheEmptyView() throws Exception {
        AppDatabase database = FreshAppState.database();
        // One hour ahead, so every reminder's time lies in the future.
        long later = System.currentTimeMillis() + 3600000L;
        // Saturday and Monday share id 100 and Wednesday has 200, which makes three rows but two
        // list entries.
        Reminder saturday = ReminderManager.getInstance().addReminder(100, later, "1", "Sat", Calendar.SATURDAY);
        Reminder monday = ReminderManager.getInstance().addReminder(100, later, "1", "Mon", Calendar.MONDAY);
        ReminderManager.getInstance().addReminder(200, later, "1", "Wed", Calendar.WEDNESDAY);

        ReminderListActivity activity = Robolectric.setupActivity(ReminderListActivity.class);
        RecyclerView list = activity.findViewById(R.id.reminder_recy);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_null).getVisibility());

        // NEGATIVE deletes nothing: all three rows and Saturday's job remain.
        deleteFirstRow(activity, DialogAction.NEGATIVE);
        assertEquals(3, database.reminderDao().getAll().size());
        assertNotNull(JobManager.instance().getJobRequest(saturday.getJobId()));

        // POSITIVE on row 0 removes id 100: both of its rows and both of its jobs, leaving one
        // entry.
        deleteFirstRow(activity, DialogAction.POSITIVE);
        assertEquals(0, database.reminderDao().getAllById(100).size());
        assertNull(JobManager.instance().getJobRequest(saturday.getJobId()));
        assertNull(JobManager.instance().getJobRequest(monday.getJobId()));
        assertEquals(1, list.getAdapter().getItemCount());

        // Deleting the last entry empties the table and shows layout_null.
        deleteFirstRow(activity, DialogAction.POSITIVE);
        assertEquals(0, database.reminderDao().getAll().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_null).getVisibility());

        // The toolbar's add button opens ReminderActivity.
        activity.findViewById(R.id.toolbar_btn_add).performClick();
        ShadowLooper.idleMainLooper(); // reopens ButterKnife's click gate for the tests after this one
        assertEquals(ReminderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
