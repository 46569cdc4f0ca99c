package ir.dalviro.successtools.b;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * Makes the job for each scheduled reminder: JobManager.create(context).addJobCreator(...) at the
 * app's start registers it, and without it no reminder job can run.
 */
public final class ReminderJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        if (ReminderJob.TAG.equals(tag)) {
            return new ReminderJob();
        }
        return null;
    }
}
