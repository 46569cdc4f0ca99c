// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), which is not served: the base of
// the events the app logs, holding their custom attributes. Nothing is sent anywhere.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent> {

    final Map<String, Object> customAttributes = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        // Takes any key and value without checks; the real event rejects null keys or values and
        // caps how many attributes it keeps and how long they are.
        customAttributes.put(key, value);
        return (T) this;
    }
}
