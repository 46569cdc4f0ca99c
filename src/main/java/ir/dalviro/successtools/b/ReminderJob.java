/*
 * Schedules an exact one-off job for a reminder. When the job runs, it finds the reminder by the
 * id carried in its extras and shows its notification through ReminderManager.
 */
package ir.dalviro.successtools.b;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

/**
 * Represents a scheduled job that will show the notification.
 */
public final class ReminderJob extends Job {

    public static final String TAG = "ReminderJob";

    /**
     * Schedules a new reminder.
     */
    static int scheduleReminder(Reminder reminder) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putInt("EXTRA_ID", reminder.getId());
        long timestamp = reminder.getTimestamp();
        // Delay until the reminder's time, never below 1 ms: a timestamp already 5000 ms in the
        // past gives max(1, -5000) = 1, so a past reminder fires almost at once instead of passing
        // a negative delay.
        long milis = Math.max(1L, timestamp - System.currentTimeMillis());

        // The value returned by schedule() is the job id that addReminder stores on the reminder.
        return new JobRequest.Builder(TAG).setExact(milis)
                .setExtras(extras)
                .setRequiredNetworkType(JobRequest.NetworkType.ANY)
                .setRequirementsEnforced(false)
                .build()
                .schedule();
    }

    @Override
    protected final Result onRunJob(Params params) {
        int id = params.getExtras().getInt("EXTRA_ID", -1);
        // -1 is the default when the extra is missing, so a job without a reminder id fails.
        if (id < 0) {
            return Result.FAILURE;
        }

        Reminder reminder = ReminderManager.getInstance().findById(id);
        if (reminder == null) {
            return Result.FAILURE;
        }

        int position = ReminderManager.getInstance().getReminders().indexOf(reminder);
        ReminderManager.getInstance().showNotification(reminder);
        return Result.SUCCESS;
    }
}
