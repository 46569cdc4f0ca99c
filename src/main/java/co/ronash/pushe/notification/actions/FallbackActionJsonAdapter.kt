/*
 * Reads and writes FallbackAction as a JSON object with no fields.
 */
package co.ronash.pushe.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FallbackActionJsonAdapter(moshi: Moshi) : JsonAdapter<FallbackAction>() {

    /**
     * No names are registered, so selectName always returns -1 and every key in the input is
     * skipped.
     */
    private val options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): FallbackAction {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }

        reader.endObject()
        // Any object, whether empty or full of keys, yields a new FallbackAction, and toJson
        // always writes an empty object.
        return FallbackAction()
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: FallbackAction?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(FallbackAction)"
}
