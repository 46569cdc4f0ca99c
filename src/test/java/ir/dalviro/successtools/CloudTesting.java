/*
 * Helpers for tests that talk to a loopback cloud server. start launches it on a free port and
 * publishes its address in the cloud.url system property before the app starts, and stop shuts it
 * down and clears the property. The wait helpers idle Robolectric's main looper so callbacks the
 * SDK posts there run on the test thread. click works around ButterKnife's static debounce flag.
 */
package ir.dalviro.successtools;

import static org.junit.Assert.assertTrue;

import backendless.standin.CloudStandIn;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The cloud's loopback stand-in for tests. Started before the app, whose start points the SDK at the
 * setting cloud.url; the SDK answers on its own threads and posts the callbacks to the main looper.
 */
public final class CloudTesting {

    private CloudTesting() {
    }

    public static void start() throws Exception {
        // Port 0 asks for any free port. The returned URL is what the app's start reads from
        // cloud.url.
        System.setProperty("cloud.url", CloudStandIn.start(0));
    }

    public static void stop() {
        CloudStandIn.stop();
        System.clearProperty("cloud.url");
    }

    /** An address where nothing answers (the connection is refused). */
    public static String deadUrl() throws IOException {
        // The socket closes on return, so the port is left unbound when the URL is used.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** Runs the main looper until the condition holds, then lets delayed view switches (700 ms) run. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Waits up to ten seconds, idling every 10 ms. If the condition still fails, the assertion
        // below ends the test.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no answer from the cloud", done.getAsBoolean());
        // settle(0) skips the wall-clock wait and only advances the looper by one second, which
        // covers the 700 ms view switches.
        settle(0);
    }

    /**
     * Taps a view bound by ButterKnife. Its DebouncingOnClickListener drops a tap while its static flag is
     * off, and the post that turns it on again is lost when a test ends: a fresh process starts with it on,
     * and the next test finds it on again.
     */
    public static void click(android.view.View view) throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        // Set again after the tap as well, so the next click does not depend on the looper running
        // the re-enabling post.
        enabled.setBoolean(null, true);
    }

    /** Runs what the main looper holds, with the clock moved on by 100 ms (animations, posted layouts). */
    public static void settleLooper() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Gives the cloud this long to answer what the test expects no sign of. */
    public static void settle(long millis) throws InterruptedException {
        // Idles the looper in real time for millis, then advances the clock by one second so
        // delayed posts run.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
