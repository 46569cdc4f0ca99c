package co.ronash.pushe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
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
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Starts the push module under Robolectric as the host starts it in a new process: the manifest's
 * providers in their init order (WorkManager's, here with its work run on one thread of the test's
 * and an in-memory database, the process lifecycle's, the module's), on a validated network.
 * Robolectric keeps statics across tests, so the process-wide state a new process would not have is
 * reset first.
 */
public final class PusheTestHost {
    private static final Thread[] workThreadRef = new Thread[1];
    private static final ExecutorService workThread = Executors.newSingleThreadExecutor(runnable -> workThreadRef[0] = new Thread(runnable, "work"));
    private static final Executor now = Runnable::run;
    private static final TaskExecutor taskExecutor = new TaskExecutor() {
        public void postToMainThread(Runnable runnable) { runnable.run(); }
        public Executor getMainThreadExecutor() { return now; }
        public void executeOnBackgroundThread(Runnable runnable) { workThread.execute(runnable); }
        public Thread getBackgroundExecutorThread() { return workThreadRef[0]; }
        public Executor getBackgroundExecutor() { return workThread; }
    };

    private PusheTestHost() {
    }

    public static AppComponent start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android's runtime always has a default handler, which the module's crash reporter wraps
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        }
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        // the last test's WorkManager (and what the providers Robolectric creates before each test put on it) stops
        if (staticField(WorkManagerImpl.class, "sDelegatedInstance").get(null) != null) {
            WorkManager.getInstance().cancelAllWork().getResult().get();
        }
        staticField(WorkManagerImpl.class, "sDefaultInstance").set(null, null);
        // the constraint trackers watch the first test's ConnectivityManager; the lifecycle dispatcher hooks each app once
        Trackers.setInstance(null);
        ((AtomicBoolean) staticField(Class.forName("android.arch.lifecycle.LifecycleDispatcher"), "sInitialized").get(null)).set(false);

        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().setExecutor(now).build(), taskExecutor, true));
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.setupContentProvider(PusheInitProvider.class, "ir.dalviro.successtools.pusheinitprovider");
        return ServiceLocator.INSTANCE.get(AppComponent.class);
    }

    private static Field staticField(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Waits until the module's cpu thread has run what was queued on it (a parcel makes two hops there). */
    public static void awaitCpu() {
        for (int i = 0; i < 3; i++) {
            Completable.complete().observeOn(Schedulers.cpuThread()).blockingAwait();
        }
    }

    /** Waits until WorkManager's thread has run what was handed to it so far. */
    public static void awaitWork() throws Exception {
        workThread.submit(() -> { }).get();
    }

    /** Waits for a unique work to reach a state. */
    public static WorkInfo awaitWork(String uniqueName, WorkInfo.State state) throws Exception {
        List<WorkInfo> infos = null;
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
}
