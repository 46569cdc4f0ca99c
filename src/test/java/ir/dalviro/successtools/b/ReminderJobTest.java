/*
 * Tests ReminderManager's scheduling with the evernote JobManager, and ReminderJob's run, under
 * Robolectric. setUp must create the JobManager before ReminderManager.init reads the stored
 * reminders. The tests add reminders, inspect the JobRequest scheduled for each, then call
 * ReminderJob.onRunJob directly with hand-built Params and inspect the notification it posts.
 */
package ir.dalviro.successtools.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class ReminderJobTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // JobManager.instance() can only be used after create, which both tests and
        // ReminderManager depend on.
        JobManager.create(context);
        ReminderManager.getInstance().init();
    }

    /**
     * Job.Params has no public constructor, so reflection builds one from a request carrying the
     * given extras. onRunJob runs synchronously here, with no scheduler involved; setExact(1000L)
     * is there only so the builder accepts the request.
     */
    private static Job.Result run(PersistableBundleCompat extras) throws Exception {
        JobRequest request = new JobRequest.Builder(ReminderJob.TAG).setExact(1000L).setExtras(extras).build();
        Constructor<Job.Params> constructor = Job.Params.class.getDeclaredConstructor(JobRequest.class, Bundle.class);
        constructor.setAccessible(true);
        return new ReminderJob().onRunJob(constructor.newInstance(request, Bundle.EMPTY));
    }

    @Test
    public void addReminderSchedulesAnExactJobForItsTimeAndStoresIt() {
        // An exact job an hour away should start after at most 3600000 ms. The assert allows 10 s
        // less for the time that passes before addReminder reads the clock.
        long inOneHour = System.currentTimeMillis() + 3600000L;
        Reminder reminder = ReminderManager.getInstance().addReminder(501, inOneHour, "1", "Sat", 7);

        JobRequest request = JobManager.instance().getJobRequest(reminder.getJobId());
        assertNotNull(request);
        assertTrue(request.isExact());
        long delay = request.getStartMs();
        assertTrue("delay " + delay, delay > 3590000L && delay <= 3600000L);
        // The job finds its reminder through EXTRA_ID, so the extra must hold the reminder id 501.
        assertEquals(501, request.getExtras().getInt("EXTRA_ID", -1));

        // init reads the stored rows again
        ReminderManager.getInstance().init();
        // A distinct object with equal fields shows init rebuilt the reminder from the stored row.
        Reminder stored = ReminderManager.getInstance().findById(501);
        assertTrue(stored != reminder);
        assertEquals(reminder.getJobId(), stored.getJobId());
        assertEquals("Sat", stored.getDayName());
        assertEquals("1", stored.getUserId());
        assertEquals(inOneHour, stored.getTimestamp());

        // a time already passed runs almost at once
        Reminder past = ReminderManager.getInstance().addReminder(502, inOneHour - 7200000L, "1", "Sun", 1);
        // The time is one hour in the past (inOneHour minus two hours). The delay comes out as 1
        // ms rather than negative.
        assertEquals(1L, JobManager.instance().getJobRequest(past.getJobId()).getStartMs());
    }

    @Test
    public void theJobShowsTheReminderAndFailsForAnUnknownOrMissingId() throws Exception {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An empty bundle has no EXTRA_ID and 987654 matches no reminder; both give FAILURE and
        // post nothing.
        assertEquals(Job.Result.FAILURE, run(new PersistableBundleCompat()));
        PersistableBundleCompat unknown = new PersistableBundleCompat();
        unknown.putInt("EXTRA_ID", 987654);
        assertEquals(Job.Result.FAILURE, run(unknown));
        assertEquals(0, Shadows.shadowOf(manager).size());

        ReminderManager.getInstance().addReminder(503, System.currentTimeMillis() + 60000L, "1", "Mon", 2);
        PersistableBundleCompat known = new PersistableBundleCompat();
        known.putInt("EXTRA_ID", 503);
        // A known id succeeds and posts its notification under the reminder id 503, on the
        // "reminder" channel.
        assertEquals(Job.Result.SUCCESS, run(known));
        assertEquals("reminder", Shadows.shadowOf(manager).getNotification(503).getChannelId());
    }
}
