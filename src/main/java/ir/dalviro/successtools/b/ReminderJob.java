package ir.dalviro.successtools.b;

import com.evernote.android.job.d_2;
import com.evernote.android.job.e;
import com.evernote.android.job.s;
import com.evernote.android.job.u;

/**
 * Represents a scheduled job that will show the notification.
 */
public final class ReminderJob extends com.evernote.android.job.c_2 {

    /**
     * Schedules a new reminder.
     */
    static int scheduleReminder(Reminder reminder) {
        // The reminder ID travels with the job, and onRun-time lookup via findById depends on it.
        com.evernote.android.job.a.a.b_2 extras = new com.evernote.android.job.a.a.b_2();
        extras.a("EXTRA_ID", reminder.getId());
        long timestamp = reminder.getTimestamp();
        // Delay in milliseconds, never below 1. A timestamp already 5000 ms in the past gives 1,
        // so the job runs almost at once.
        long milis = Math.max(1L, timestamp - System.currentTimeMillis());

        return new s("ReminderJob").a(milis)
                .a(extras)
                .a(u.ANY)
                .a(false)
                .a()
                .B();
    }

    @Override
    protected final e a(d_2 params) {
        // A missing ID reads as -1. It is rejected below, as is any other negative ID.
        int id = params.d().b("EXTRA_ID", -1);
        if (id < 0) {
            return e.FAILURE;
        }

        // A reminder that isn't in the in-memory list ends the job with FAILURE and shows no
        // notification.
        Reminder reminder = ReminderManager.getInstance().findById(id);
        if (reminder == null) {
            return e.FAILURE;
        }

        int position = ReminderManager.getInstance().getReminders().indexOf(reminder);
        ReminderManager.getInstance().showNotification(reminder);
        return e.SUCCESS;
    }
}
