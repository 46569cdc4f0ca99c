/*
 * Runs once per process, before any activity. onCreate stores the application Context in a static
 * field and installs the default font. It then starts the Backendless SDK with the cloud id, key
 * and server address. Last, it registers the factory that android-job uses to build reminder jobs.
 */
package ir.dalviro.successtools;

import android.app.Application;
import android.content.Context;

import com.backendless.Backendless;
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

    /**
     * Null until onCreate runs. It holds the application Context rather than an activity, so it
     * lives as long as the process.
     */
    private static Context context;

    /** The cloud application's id and key: placeholders, filled in for a real cloud. */
    static final String CLOUD_APP_ID = "successtools-app";
    static final String CLOUD_API_KEY = "successtools-key";

    /**
     * The application Context, set once the app has started.
     */
    public static Context getAppContext() {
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

        // Cloud data (Backendless): the SDK is initialised here, before any screen queries it. The
        // server's address is the setting cloud.url (the loopback stand-in's default address).
        Backendless.initApp(this, CLOUD_APP_ID, CLOUD_API_KEY);
        // System.getProperty returns the given default when cloud.url is unset, so setUrl never
        // receives null. This call follows initApp.
        Backendless.setUrl(System.getProperty("cloud.url", "http://127.0.0.1:8765"));

        // android-job runs scheduled reminders only through a JobCreator that knows their tag.
        JobManager.create(this).addJobCreator(new JobCreator() {
            @Override
            public Job create(String tag) {
                // Each run gets a fresh ReminderJob. Any other tag gets null, meaning this creator
                // does not know it.
                return ReminderJob.TAG.equals(tag) ? new ReminderJob() : null;
            }
        });
    }
}
