/*
 * Runs the app once under Robolectric from a plain main method, then reports the screen it ends
 * on. main fills in Robolectric's system properties only where none was given, and starts
 * CloudStandIn when no cloud.url was supplied. It then runs the nested Screen test through
 * JUnitCore, so that Robolectric's runner builds the Android environment. Screen.start picks the
 * first intent, launches it and follows activities that finish and start another, up to five hops.
 * It prints the visible texts of the last screen and writes a PNG of it, and the JUnit Result
 * becomes the exit code.
 */
package ir.dalviro.successtools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import backendless.standin.CloudStandIn;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host (Robolectric), as Android would: the Application from the manifest,
 * then the launcher activity (or the one named by -Dstart.activity=...), following each screen
 * that finishes and starts the next one. Prints the texts visible on the last screen and writes a
 * PNG of it (-Dstart.png=..., default screen.png). Run it through the README's start command.
 */
public final class StartApp {

    public static void main(String[] args) {
        // the same settings surefire gives the tests: android-all comes from the local Maven repository
        setDefault("robolectric.offline", "true");
        // With this off, Robolectric looks for the plain android-all artifact rather than its
        // preinstrumented variant.
        setDefault("robolectric.usePreinstrumentedJars", "false");
        setDefault("robolectric.dependency.dir", System.getProperty("user.home")
                + "/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2");
        // the cloud's loopback stand-in, which the app's start (cloud.url) points the SDK at
        boolean cloud = System.getProperty("cloud.url") == null;
        // cloud is true only when the caller gave no URL; only then does this run own the server,
        // and it must stop it after the test.
        if (cloud) {
            try {
                // Set before JUnitCore runs, so the value is in place when Robolectric creates the
                // manifest Application. A failure here ends the whole run with the cause attached,
                // rather than starting the app with no cloud.
                System.setProperty("cloud.url", CloudStandIn.start(0));
            } catch (Exception e) {
                throw new IllegalStateException("cloud stand-in", e);
            }
        }
        // Going through JUnitCore lets @RunWith, @Config and @GraphicsMode take effect; calling
        // start() directly would run with no Android sandbox. Failures are collected in the Result
        // rather than thrown.
        Result result = new JUnitCore().run(Screen.class);
        if (cloud) {
            // A URL the caller supplied is left alone; only a server started above is stopped.
            CloudStandIn.stop();
        }
        // An exception in any activity's setup or in the PNG writing shows up here as a trace,
        // because run never throws it.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 0 means the screen was reached and written, 1 means any failure, so a script
        // can test the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * A -D value given on the command line always wins over the defaults passed from main.
     */
    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }

    /**
     * NATIVE graphics makes drawing produce real pixels for the PNG. The qualifiers give a 360x640
     * dp screen at xhdpi's 2x density, so 720x1280 px.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screen {

        @Test
        public void start() throws Exception {
            Intent intent;
            // A name starting with '.' is taken relative to the app package, so ".SomeActivity"
            // becomes "ir.dalviro.successtools.SomeActivity"; any other name is used as given.
            String name = System.getProperty("start.activity");
            if (name != null && !name.isEmpty()) {
                if (name.startsWith(".")) {
                    name = "ir.dalviro.successtools" + name;
                }
                intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            } else {
                // The launcher intent comes from the manifest's MAIN/LAUNCHER entry for this
                // package.
                intent = RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            }
            // Only a screen that is already finishing after launch is followed. A screen that
            // starts another but stays open is the one reported.
            Activity activity = launch(intent);
            // a screen that finishes at once and starts another is followed, as Android would show it
            for (int hops = 0; hops < 5 && activity.isFinishing(); hops++) {
                // This takes the intent off the shadow's queue of started activities. A finishing
                // screen that started nothing ends the chain and is reported itself.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                activity = launch(next);
            }
            System.out.println("Screen: " + activity.getClass().getName());
            // The decor view spans the whole window, so both the text dump and the PNG include
            // everything drawn in it, not only the content layout.
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            writePng(root, new File(System.getProperty("start.png", "screen.png")));
        }

        private static Activity launch(Intent intent) throws Exception {
            // The class comes from the intent's component name; asSubclass throws if that class is
            // not an Activity. setup() takes the activity through create, start, resume and
            // visible.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // let posted work (pager positions, delayed tutorials) and the cloud's answers run
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            // Answers from the cloud arrive on other threads in real time. Idling every 20 ms for
            // two wall-clock seconds runs their posted callbacks as they come in; the final
            // one-second idle then runs any delayed work those callbacks scheduled.
            for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                ShadowLooper.idleMainLooper();
            }
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return activity;
        }

        /**
         * Depth-first in child order, so texts print in the order of the view tree, not by
         * position on screen.
         */
        private static void printTexts(View view) {
            // shown and on screen: a pager's neighbouring pages are laid out but lie outside it
            if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
                // Skipping a hidden or off-screen view also skips its whole subtree.
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                // Texts that are empty or only whitespace are left out, and the rest are printed
                // trimmed.
                if (text != null && text.toString().trim().length() > 0) {
                    System.out.println("  " + text.toString().trim());
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }

        private static void writePng(View root, File file) throws Exception {
            // The bitmap takes the decor view's laid-out size. Under the qualifiers above that is
            // the full window in pixels, and a view with zero size would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The absolute path is printed because the default screen.png is relative to the
            // working directory.
            System.out.println("PNG: " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        }
    }
}
