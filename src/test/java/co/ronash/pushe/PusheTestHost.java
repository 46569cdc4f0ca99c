/*
 * Starts the push module under Robolectric as if each test ran in a new process. The test app's
 * attachBaseContext calls newProcess before any manifest provider exists. newProcess marks the
 * network as usable, cancels and forgets the last test's WorkManager, resets the process
 * lifecycle, installs a WorkManager delegate that runs on one "work" thread, and records the
 * component left over from the last test. start() compares the current component with that record
 * and creates the providers itself when none ran. The await helpers block until the cpu thread,
 * the work thread, a unique work or a sent parcel has caught up.
 */
package co.ronash.pushe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.internal.Schedulers;
import co.ronash.pushe.internal.ServiceLocator;

import io.reactivex.Completable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The push module under Robolectric as the host starts it in a new process. Robolectric keeps
 * statics across tests and creates the manifest's providers (WorkManager's, the process lifecycle's,
 * the module's) with each test's app, before the test; so the test app ({@link App}) first resets the
 * process-wide state a new process would not have and gives WorkManager its test setup: work run on
 * one thread of the test's, an in-memory database. The network is validated.
 */
public final class PusheTestHost {
    /**
     * Holds the executor's only thread. The thread factory fills it when the first task is
     * submitted, and getBackgroundExecutorThread reads it, so it is null until then.
     */
    private static final Thread[] workThreadRef = new Thread[1];
    /**
     * One thread runs every background task in the order it was submitted, which is what lets
     * awaitWork flush it with a single empty task.
     */
    private static final ExecutorService workThread = Executors.newSingleThreadExecutor(runnable -> workThreadRef[0] = new Thread(runnable, "work"));
    /**
     * Runs each task at once on the calling thread. It serves both as the main-thread executor and
     * as WorkManager's executor, so workers run on whichever thread hands them over rather than on
     * a pool.
     */
    private static final Executor now = Runnable::run;
    /**
     * WorkManager's internal scheduling: posts to the main thread run inline, and background tasks
     * go to the one work thread.
     */
    private static final TaskExecutor taskExecutor = new TaskExecutor() {
        public void postToMainThread(Runnable runnable) { runnable.run(); }
        public Executor getMainThreadExecutor() { return now; }
        public void executeOnBackgroundThread(Runnable runnable) { workThread.execute(runnable); }
        public Thread getBackgroundExecutorThread() { return workThreadRef[0]; }
        public Executor getBackgroundExecutor() { return workThread; }
    };
    /**
     * The AppComponent that was in the ServiceLocator when newProcess ended, that is, the one left
     * by the previous test (none on the first test).
     */
    private static Object componentBeforeProviders;

    private PusheTestHost() {
    }

    /** The push tests' app: its process starts anew before the manifest's providers are created. */
    public static class App extends Application {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            // attachBaseContext cannot throw checked exceptions, so reflection failures are
            // wrapped and make app creation, and with it the test, fail.
            try {
                newProcess(this);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** As on a device; Robolectric sets it only after attaching the app. */
        @Override
        public Context getApplicationContext() {
            // newProcess runs during attach, so anything it starts that asks for the application
            // context gets the app itself instead of nothing.
            return this;
        }
    }

    private static void newProcess(Application app) throws Exception {
        // Android's runtime always has a default handler, which the module's crash reporter wraps
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        }
        // The active network is given the internet and validated capabilities, so checks for a
        // usable connection see one.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        // the last test's WorkManager stops
        if (field(WorkManagerImpl.class, "sDelegatedInstance").get(null) != null) {
            WorkManager.getInstance().cancelAllWork().getResult().get();
        }
        // Drops the default instance built by the last app's initializer, so the WorkManager
        // initializer among this app's providers starts from none.
        field(WorkManagerImpl.class, "sDefaultInstance").set(null, null);
        // WorkManager's constraint trackers watched the first test's ConnectivityManager
        Trackers.setInstance(null);
        // the process lifecycle: hooked to each app once, counting its activities, observed by the last module
        ((AtomicBoolean) field(Class.forName("android.arch.lifecycle.LifecycleDispatcher"), "sInitialized").get(null)).set(false);
        Object process = ProcessLifecycleOwner.get();
        // Zero started and resumed activities, with pause and stop already sent, is the state of a
        // process with nothing open.
        field(process.getClass(), "mStartedCounter").setInt(process, 0);
        field(process.getClass(), "mResumedCounter").setInt(process, 0);
        field(process.getClass(), "mPauseSent").setBoolean(process, true);
        field(process.getClass(), "mStopSent").setBoolean(process, true);
        field(process.getClass(), "mRegistry").set(process, new LifecycleRegistry((LifecycleOwner) process));

        // The final true selects the in-memory database. The delegate is set before the providers
        // run, so WorkManager.getInstance() returns it from then on.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().setExecutor(now).build(), taskExecutor, true));
        componentBeforeProviders = ServiceLocator.INSTANCE.get(AppComponent.class);
    }

    /** The module the providers started with this test's app (started here where Robolectric created no providers). */
    public static AppComponent start() {
        // If the component is unchanged, no provider started the module for this app. The
        // lifecycle initializer goes first so the process lifecycle is hooked to this app before
        // the module's init provider runs.
        if (ServiceLocator.INSTANCE.get(AppComponent.class) == componentBeforeProviders) {
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
            Robolectric.setupContentProvider(PusheInitProvider.class, "ir.dalviro.successtools.pusheinitprovider");
        }
        return ServiceLocator.INSTANCE.get(AppComponent.class);
    }

    /**
     * Looks only at fields declared by the given class, not inherited ones, and makes private
     * statics and instance fields writable.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Waits until the module's cpu thread has run what was queued on it (a parcel makes two hops there). */
    public static void awaitCpu() {
        // Each round posts an empty completion to the cpu thread and blocks until it runs, which
        // only covers what was queued before it. Work that queues more work needs a further round,
        // hence three.
        for (int i = 0; i < 3; i++) {
            Completable.complete().observeOn(Schedulers.cpuThread()).blockingAwait();
        }
    }

    /** Waits until WorkManager's thread has run what was handed to it so far. */
    public static void awaitWork() throws Exception {
        // On the single work thread, the empty task runs only after everything submitted before
        // it, so get() returns once those tasks are done.
        workThread.submit(() -> { }).get();
    }

    /** Waits for a unique work to reach a state. */
    public static WorkInfo awaitWork(String uniqueName, WorkInfo.State state) throws Exception {
        List<WorkInfo> infos = null;
        // Up to 100 polls, 100 ms apart (about ten seconds), with the main looper idled in
        // between. The failure message lists the infos from the last poll.
        for (int i = 0; i < 100; i++) {
            infos = WorkManager.getInstance().getWorkInfosForUniqueWork(uniqueName).get();
            for (WorkInfo info : infos) {
                if (info.getState() == state) {
                    return info;
                }
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError(uniqueName + " never reached " + state + ": " + infos);
    }

    /** The parcels the module has handed FirebaseMessaging to send, oldest first. */
    public static List<Intent> sentParcels() {
        List<Intent> parcels = new ArrayList<>();
        // Robolectric records every broadcast the app sent, in order. Only those with the send
        // action are parcels for FirebaseMessaging.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.google.android.gcm.intent.SEND".equals(intent.getAction())) {
                parcels.add(intent);
            }
        }
        return parcels;
    }

    /** Waits for the module to hand FirebaseMessaging a parcel with messages of this type; returns their JSON. */
    public static String awaitSent(String type) throws Exception {
        // Each of up to 100 rounds searches every parcel sent so far, older ones included. For
        // type "3", the first parcel carrying an extra named "3" wins and that extra's string is
        // returned.
        for (int i = 0; i < 100; i++) {
            awaitCpu();
            for (Intent intent : sentParcels()) {
                if (intent.hasExtra(type)) return intent.getStringExtra(type);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        throw new AssertionError("No parcel with type " + type + " reached FirebaseMessaging");
    }
}
