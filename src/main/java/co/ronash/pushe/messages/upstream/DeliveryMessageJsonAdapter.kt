/*
 * Converts DeliveryMessage to and from a JSON object with the keys orig_msg_id, status and time.
 * Parsing fills nullable locals in any key order. It fails on an explicit null or a missing
 * required key, and sets time after construction. Writing always emits all three keys in a fixed
 * order.
 */
package co.ronash.pushe.messages.upstream

import co.ronash.pushe.utils.TimeSpan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryMessageJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryMessage>() {

    /**
     * The position in this list is the selectName result matched by the when branches: 0 is
     * orig_msg_id, 1 is status, 2 is time.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orig_msg_id","status","time")

    /**
     * One String adapter serves both orig_msg_id and status.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "originalMessageId")
    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter<TimeSpan>(TimeSpan::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): DeliveryMessage {
        // Null here means the key has not been seen yet; a repeated key overwrites the earlier
        // value.
        var originalMessageId: String? = null
        var status: String? = null
        var time: TimeSpan? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> originalMessageId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'originalMessageId' was null at ${reader.path}")
                1 -> status = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'status' was null at ${reader.path}")
                2 -> time = timeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
                -1 -> {
                    // Keys outside the options list are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // originalMessageId is checked first, so if both required keys are missing, the error
        // names only originalMessageId.
        return DeliveryMessage(
            originalMessageId ?: throw JsonDataException("Required property 'originalMessageId' missing at ${reader.path}"),
            status ?: throw JsonDataException("Required property 'status' missing at ${reader.path}")
        ).apply {
            // Without a time key, the instance keeps the time it was constructed with.
            this.time = time ?: this.time
        }
    }

    override fun toJson(writer: JsonWriter, value: DeliveryMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orig_msg_id")
        stringAdapter.toJson(writer, value.originalMessageId)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("time")
        // time is always written, although it is optional when reading.
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(DeliveryMessage)"
    }
}
