// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), which is not served: records
// nothing remote, each logged event is written as one log line.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    /**
     * Only writes the event to logcat; the real Answers queues it for sending to its backend.
     */
    public void logContentView(ContentViewEvent event) {
        Log.i(TAG, "logContentView " + event);
    }
}
