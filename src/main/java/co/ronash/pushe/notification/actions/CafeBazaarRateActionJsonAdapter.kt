/*
 * Moshi adapter for CafeBazaarRateAction, which has no serialized properties. fromJson needs a
 * JSON object; a non-object value makes beginObject throw. It skips every key and value inside the
 * object and returns a fresh instance. toJson writes {} for any instance.
 */
package co.ronash.pushe.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
class CafeBazaarRateActionJsonAdapter(moshi: Moshi) : JsonAdapter<CafeBazaarRateAction>() {
    private val options: Options = Options.of()

    override fun toString(): String = "GeneratedJsonAdapter(${"CafeBazaarRateAction"})"

    override fun fromJson(reader: JsonReader): co.ronash.pushe.notification.actions.CafeBazaarRateAction {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return co.ronash.pushe.notification.actions.CafeBazaarRateAction()
    }

    override fun toJson(writer: JsonWriter, value: co.ronash.pushe.notification.actions.CafeBazaarRateAction?) {
        // A null value is rejected instead of being written as JSON null. Wrap the adapter with
        // nullSafe() when a field may hold no action.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
