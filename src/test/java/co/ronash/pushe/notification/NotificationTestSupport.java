/*
 * Shared harness for the notification tests. start brings up the module through PusheTestHost and
 * a loopback HTTP server, receive pushes a parcel into FcmService, and the await methods poll the
 * message store for what the module queued upstream. start must run before url or receive. stop
 * must run after each test to free the server. The server records every requested path in requests
 * so tests can check which media was fetched.
 */
package co.ronash.pushe.notification;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import co.ronash.pushe.PusheTestHost;
import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.messaging.StoredMessage;
import co.ronash.pushe.messaging.UpstreamMessage;
import co.ronash.pushe.messaging.fcm.FcmService;
import co.ronash.pushe.notification.messages.upstream.NotificationReportMessage;

import static org.robolectric.Shadows.shadowOf;

/** Starts the module as the host does, plays Play services' part and serves media on 127.0.0.1. */
final class NotificationTestSupport {
    /**
     * Copy-on-write because the server's handler thread adds to it while the test thread reads it.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    AppComponent core;
    HttpServer server;

    /** The module as the host starts it, and a media server. */
    void start() throws Exception {
        core = PusheTestHost.start();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG is encoded once and served for every path that is found.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // Any path containing "missing" gets a 404. A length of -1 declares no body, so
            // writing the empty array adds nothing.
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
        // A new FcmService is built on every call. The type string is the bundle key for the JSON,
        // next to message_id.
        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        Bundle data = new Bundle();
        data.putString("message_id", parcelId);
        data.putString(type, json);
        service.onMessageReceived(new RemoteMessage(data));
    }

    void awaitCpu() {
        PusheTestHost.awaitCpu();
    }

    void awaitWork() throws Exception {
        PusheTestHost.awaitWork();
    }

    /** Waits for the upstream message of this class the module handed to the post office. */
    @SuppressWarnings("unchecked")
    <T extends UpstreamMessage> T awaitUpstream(Class<T> type, java.util.function.Predicate<T> match) throws InterruptedException {
        // Polls up to 200 times with a 25 ms sleep, about five seconds in all. It idles the main
        // looper each round so work posted there can store its message.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The store may be written from another thread during iteration. A
                // ConcurrentModificationException just drops that round and retries.
                for (StoredMessage stored : core.getMessageStore().getAllMessages()) {
                    if (type.isInstance(stored.getMessage()) && match.test((T) stored.getMessage())) return (T) stored.getMessage();
                }
            } catch (java.util.ConcurrentModificationException stillStoring) {
                // read again
            }
            Thread.sleep(25);
        }
        throw new AssertionError("No upstream " + type.getSimpleName() + " reached the post office");
    }

    /** Waits for the status report of the notification message with this id. */
    NotificationReportMessage awaitReport(String messageId) throws InterruptedException {
        // Matches on the original message id, so reports for other parcels in the same test are
        // skipped.
        return awaitUpstream(NotificationReportMessage.class, m -> m.getOriginalMessageId().equals(messageId));
    }
}
