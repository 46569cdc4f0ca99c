/*
 * Reads and writes the base CellArray type as a JSON object whose only recognised key is
 * "registered". fromJson skips every other key, so subtype fields such as cell identities are
 * discarded when this adapter is used. It creates a plain CellArray and sets registered only if
 * the key was present, and toJson always emits that single key.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CellArrayJsonAdapter(moshi: Moshi) : JsonAdapter<CellArray>() {

    private val options: JsonReader.Options = JsonReader.Options.of("registered")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "registered")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CellArray)"
    }

    override fun fromJson(reader: JsonReader): CellArray {
            var registered: kotlin.Boolean? = null
            // True once the key is read, even with a null value, so {"registered":null} can clear
            // the property.
            var registered_set = false
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unrecognised keys are skipped, which lets subclass payloads pass through
                        // without error.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        registered = nullableBooleanAdapter.fromJson(reader)
                        registered_set = true
                    }
                }
            }
            reader.endObject()
            // {} produces a CellArray with its construction-time registered value left untouched.
            val __result = CellArray()
            return __result.apply {
                this.registered = if (registered_set) registered else this.registered
            }
        }

    override fun toJson(writer: JsonWriter, value: CellArray?) {
            // Requires a non-null value; nullSafe() handles nullable writes.
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("registered")
            nullableBooleanAdapter.toJson(writer, value.registered)
            writer.endObject()
        }
}
