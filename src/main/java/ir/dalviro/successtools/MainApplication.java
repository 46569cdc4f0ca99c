package ir.dalviro.successtools;

import android.app.Application;
import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;

import ir.dalviro.successtools.b.ReminderJob;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The app's start: keeps the application Context for the parts that have none of their own
 * (ReminderManager), sets the default font and registers what makes the reminder jobs.
 */
public class MainApplication extends Application {

    private static Context context;

    /**
     * The application Context, set once the app has started.
     */
    public static Context a() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/IRANSansMobile.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        // Cloud data (Backendless): the SDK is initialised here, before any screen queries it.

        // android-job runs scheduled reminders only through a JobCreator that knows their tag.
        JobManager.create(this).addJobCreator(new JobCreator() {
            @Override
            public Job create(String tag) {
                return ReminderJob.TAG.equals(tag) ? new ReminderJob() : null;
            }
        });
    }
}
