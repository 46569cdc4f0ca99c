/*
 * Reads and writes CheckHiddenAppUpstreamMessage as a JSON object with the keys hidden_app and
 * time. fromJson scans the keys in any order into nullable locals, builds the message, then copies
 * time onto it. toJson writes both keys in a fixed order. Boolean and TimeSpan conversion goes to
 * adapters obtained once from Moshi when the adapter is constructed.
 */
package co.ronash.pushe.messages.upstream

import co.ronash.pushe.utils.TimeSpan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckHiddenAppUpstreamMessageJsonAdapter(moshi: Moshi) : JsonAdapter<CheckHiddenAppUpstreamMessage>() {

    /**
     * The position in this list is what selectName returns, so 0 means hidden_app and 1 means
     * time; reordering it means changing the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hidden_app","time")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isHidden")
    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter<TimeSpan>(TimeSpan::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): CheckHiddenAppUpstreamMessage {
        var isHidden: Boolean? = null
        var time: TimeSpan? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected rather than treated as an absent key.
                0 -> isHidden = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'isHidden' was null at ${reader.path}")
                1 -> time = timeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
                -1 -> {
                    // Unrecognized keys give -1 and are skipped with their values, so
                    // {"hidden_app":true,"x":1} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckHiddenAppUpstreamMessage(
            isHidden ?: throw JsonDataException("Required property 'isHidden' missing at ${reader.path}")
        ).apply {
            // time is not a constructor parameter; when the key is absent, the instance keeps the
            // time it already had.
            this.time = time ?: this.time
        }
    }

    override fun toJson(writer: JsonWriter, value: CheckHiddenAppUpstreamMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hidden_app")
        booleanAdapter.toJson(writer, value.isHidden)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(CheckHiddenAppUpstreamMessage)"
    }
}
