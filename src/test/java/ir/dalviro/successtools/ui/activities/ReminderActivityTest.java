/*
 * Drives ReminderActivity through its time picker, day checkboxes and buttons. It then checks the
 * Reminder rows stored in AppDatabase, the exact jobs scheduled with JobManager, and the
 * notification a fired job posts. setUp takes a fresh database from FreshAppState and makes paused
 * AsyncTasks run inline, so a save's background work is done by the time performClick returns.
 * screenWith gives each test the same 21:30 screen, and tap adds the looper idle that each click
 * needs.
 */
package ir.dalviro.successtools.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.b.Reminder;
import ir.dalviro.successtools.database.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderActivityTest {
    /**
     * Replaced by setUp before every test, so rows never carry over between tests.
     */
    private AppDatabase database;

    @Before
    public void setUp() throws Exception {
        database = FreshAppState.database();
        // With Runnable::run as the executor, the task body runs on the calling thread, so
        // assertions made right after Save already see the stored rows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Sets 21:30, taps each given day in order, then taps Save. With no ids, it saves with no day
     * chosen. The returned activity may or may not be finishing.
     */
    private static ReminderActivity screenWith(int... dayIds) {
        ReminderActivity activity = Robolectric.setupActivity(ReminderActivity.class);
        TimePicker picker = activity.findViewById(R.id.activity_reminder_timePicker);
        picker.setHour(21);
        picker.setMinute(30);
        for (int id : dayIds) tap(activity, id);
        tap(activity, R.id.activity_reminder_btn_save);
        return activity;
    }

    // ButterKnife takes one click until the main looper runs again, as between a user's taps
    private static void tap(ReminderActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void setReminder_onePerChosenDay_atTheNextSuchWeekdayAndTime_thenToastAndClose() {
        // Saturday and Monday are chosen, which gives two rows in one group, so getAllGrById
        // returns a single entry.
        ReminderActivity activity = screenWith(R.id.activity_reminder_txt_sat, R.id.activity_reminder_txt_mon);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.reminder_saved), ShadowToast.getTextOfLatestToast());
        List<Reminder> stored = database.reminderDao().getAll();
        assertEquals(2, stored.size());
        assertEquals(1, database.reminderDao().getAllGrById().size());
        for (Reminder reminder : stored) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(reminder.getTimestamp());
            assertEquals(21, calendar.get(Calendar.HOUR_OF_DAY));
            assertEquals(30, calendar.get(Calendar.MINUTE));
            assertTrue(reminder.getDayOfWeek() == Calendar.SATURDAY || reminder.getDayOfWeek() == Calendar.MONDAY);
            assertEquals(reminder.getDayOfWeek(), calendar.get(Calendar.DAY_OF_WEEK));
            long ahead = reminder.getTimestamp() - System.currentTimeMillis();
            // Each time is in the future and at most seven days (604,800,000 ms) ahead. For
            // example, on a Monday after 21:30 the Monday reminder falls on the following Monday.
            assertTrue(ahead > 0 && ahead <= 7 * 24 * 3600 * 1000L);
            assertEquals(ReminderActivity.getDayName(reminder.getDayOfWeek(), activity), reminder.getDayName());
            // Each row's jobId must name a JobRequest that is scheduled as exact.
            assertTrue(JobManager.instance().getJobRequest(reminder.getJobId()).isExact());
        }
    }

    @Test
    public void allTicksEveryDay_noDayKeepsTheScreenOpen_cancelCloses() {
        // The all box ticks every day, shown here by Friday's box, and Save stores seven rows.
        ReminderActivity all = screenWith(R.id.activity_reminder_txt_all);
        assertTrue(((CheckBox) all.findViewById(R.id.activity_reminder_txt_fr)).isChecked());
        assertEquals(7, database.reminderDao().getAll().size());

        // Saving with no day keeps the screen open, shows reminder_no_day, and adds nothing, so
        // the count stays at the previous screen's seven.
        ReminderActivity none = screenWith();
        assertFalse(none.isFinishing());
        assertEquals(none.getString(R.string.reminder_no_day), ShadowToast.getTextOfLatestToast());
        assertEquals(7, database.reminderDao().getAll().size());
        // Cancel closes the screen without saving.
        tap(none, R.id.activity_reminder_btn_cancel);
        assertTrue(none.isFinishing());
    }

    @Test
    public void aReminderFires_throughTheAppsJobCreator_andItsNotificationOpensHome() {
        ReminderActivity activity = screenWith(R.id.activity_reminder_txt_tu);
        Reminder reminder = database.reminderDao().getAll().get(0);
        // JobProxy.Common on a PlatformJobService runs the pending request for this reminder's
        // jobId the way the platform would, so the job comes from the app's registered creator.
        JobProxy.Common common = new JobProxy.Common(Robolectric.setupService(PlatformJobService.class), new JobCat("test"), reminder.getJobId());
        assertEquals(Job.Result.SUCCESS, common.executeJobRequest(common.getPendingRequest(true, true), null));

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the reminder's id. It must use the reminder channel,
        // and its content intent must open DreamBoardCatActivity.
        Notification notification = shadowOf(manager).getNotification(reminder.getId());
        assertNotNull(notification);
        assertEquals("reminder", notification.getChannelId());
        assertEquals(DreamBoardCatActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
