package co.ronash.pushe.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import co.ronash.pushe.PusheInitProvider;
import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.internal.ServiceLocator;
import co.ronash.pushe.messaging.StoredMessage;
import co.ronash.pushe.messaging.UpstreamMessage;
import co.ronash.pushe.messaging.fcm.FcmService;

import static org.robolectric.Shadows.shadowOf;

/** Starts the module as the host does, plays Play services' part and serves media on 127.0.0.1. */
final class NotificationTestSupport {
    final List<String> requests = new CopyOnWriteArrayList<>();
    AppComponent core;
    /** One for the whole run: WorkManager's network tracker outlives each test's WorkManager. */
    private static final Thread[] workThreadRef = new Thread[1];
    private static final ExecutorService workThread = Executors.newSingleThreadExecutor(runnable -> workThreadRef[0] = new Thread(runnable, "work"));
    HttpServer server;

    /** WorkManager runs its work on one thread of its own; the module starts from its provider. */
    void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        Executor now = Runnable::run;
        TaskExecutor taskExecutor = new TaskExecutor() {
            public void postToMainThread(Runnable runnable) { runnable.run(); }
            public Executor getMainThreadExecutor() { return now; }
            public void executeOnBackgroundThread(Runnable runnable) { workThread.execute(runnable); }
            public Thread getBackgroundExecutorThread() { return workThreadRef[0]; }
            public Executor getBackgroundExecutor() { return workThread; }
        };
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, new Configuration.Builder().setExecutor(now).build(), taskExecutor, true));
        Robolectric.setupContentProvider(PusheInitProvider.class);
        core = ServiceLocator.INSTANCE.getComponent(AppComponent.class);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            boolean found = !exchange.getRequestURI().getPath().contains("missing");
            byte[] body = found ? png.toByteArray() : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
    }

    void stop() {
        server.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Delivers a parcel as Play services would: message type to message JSON. */
    void receive(String parcelId, String type, String json) {
        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        Bundle data = new Bundle();
        data.putString("message_id", parcelId);
        data.putString(type, json);
        service.onMessageReceived(new RemoteMessage(data));
    }

    /** Waits until the module's cpu thread has run what was handed to it (FCM, then the post office). */
    void awaitCpu() throws InterruptedException {
        for (int round = 0; round < 2; round++) {
            java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
            co.ronash.pushe.internal.PusheSchedulers.INSTANCE.getCpu().scheduleDirect(done::countDown);
            done.await();
        }
    }

    /** Waits until WorkManager's thread has run what was handed to it so far. */
    void awaitWork() throws Exception {
        workThread.submit(() -> { }).get();
    }

    /** Waits for the upstream message of this class the module handed to the post office. */
    @SuppressWarnings("unchecked")
    <T extends UpstreamMessage> T awaitUpstream(Class<T> type, java.util.function.Predicate<T> match) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                for (StoredMessage stored : core.getMessageQueue().getAllMessages()) {
                    if (type.isInstance(stored.getMessage()) && match.test((T) stored.getMessage())) return (T) stored.getMessage();
                }
            } catch (java.util.ConcurrentModificationException stillStoring) {
                // read again
            }
            Thread.sleep(25);
        }
        throw new AssertionError("No upstream " + type.getSimpleName() + " reached the post office");
    }
}
