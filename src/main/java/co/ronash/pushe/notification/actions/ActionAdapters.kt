/*
 * Moshi factory for the NotificationAction interface. Reading goes through a plain map to pick the
 * concrete class by its type key; writing adds that key back to the concrete class's JSON. Both
 * directions use one type table, so every action class needs an entry here.
 */
package co.ronash.pushe.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Moshi reads a NotificationAction by its "action_type" key; the other keys go to that type's
 * adapter. An unknown type reads as FallbackAction.
 */
object ActionAdapters {
    const val TYPE_KEY = "action_type"

    /**
     * Each class must appear once, because writing takes the first entry with an exact class
     * match.
     */
    private val actionTypes: Map<String, Class<out NotificationAction>> = linkedMapOf(
            "app" to AppAction::class.java,
            "url" to UrlAction::class.java,
            "intent" to IntentAction::class.java,
            "webview" to WebViewAction::class.java,
            "dialog" to DialogAction::class.java,
            "download" to DownloadAppAction::class.java,
            "download_webview" to DownloadAndWebViewAction::class.java,
            "cafe_bazaar_rate" to CafeBazaarRateAction::class.java,
            "user_activity" to UserActivityAction::class.java,
            "dismiss" to DismissAction::class.java,
            "fallback" to FallbackAction::class.java
    )

    fun adapter(): JsonAdapter.Factory = object : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
                if (type == NotificationAction::class.java) ActionAdapter(moshi) else null
    }

    private class ActionAdapter(private val moshi: Moshi) : JsonAdapter<NotificationAction>() {
        private val mapAdapter = moshi.adapter(Any::class.java)

        override fun fromJson(reader: JsonReader): NotificationAction? {
            @Suppress("UNCHECKED_CAST")
            val value = mapAdapter.fromJson(reader) as? Map<String, Any?>
                    ?: throw JsonDataException("Notification action is not an object at ${reader.path}")
            // A missing or unknown type key selects FallbackAction. The key is removed before the
            // concrete adapter sees the remaining fields.
            val actionClass = actionTypes[value[TYPE_KEY]] ?: FallbackAction::class.java
            return moshi.adapter(actionClass).fromJsonValue(value - TYPE_KEY)
        }

        override fun toJson(writer: JsonWriter, value: NotificationAction?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            // A class absent from the table, including a subclass of a listed class, makes first
            // throw NoSuchElementException.
            val actionType = actionTypes.entries.first { it.value == value.javaClass }
            @Suppress("UNCHECKED_CAST")
            val adapter = moshi.adapter(actionType.value) as JsonAdapter<NotificationAction>
            @Suppress("UNCHECKED_CAST")
            val map = adapter.toJsonValue(value) as Map<String, Any?>
            mapAdapter.toJson(writer, map + (TYPE_KEY to actionType.key))
        }
    }
}
