/*
 * Maps UserInputDataMessage to and from a JSON object with keys orig_msg_id, data and time.
 * fromJson reads each key through its delegate adapter, requires orig_msg_id and sets time after
 * construction. toJson writes the three keys in the same order, including a null data.
 */
package co.ronash.pushe.notification.messages.upstream

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserInputDataMessageJsonAdapter(moshi: Moshi) : JsonAdapter<UserInputDataMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orig_msg_id", "data", "time")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "originalMessageId")
    /**
     * data uses Moshi's Map<String, Object> adapter, so nested values come back in the forms Moshi
     * uses for untyped JSON, such as maps, lists, strings, doubles and booleans.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "data")
    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): UserInputDataMessage {
        var originalMessageId: String? = null
        var data: Map<String, Any>? = null
        var time: TimeSpan? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    originalMessageId = this.stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'originalMessageId' was null at ${reader.getPath()}")
                }
                1 -> {
                    // data needs no Set flag, because its constructor parameter has no default: a
                    // missing key and an explicit null both give null.
                    data = this.nullableMapOfStringAnyAdapter.fromJson(reader)
                }
                2 -> {
                    time = this.timeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'time' was null at ${reader.getPath()}")
                }
            }
        }
        reader.endObject()
        // A missing orig_msg_id fails only after the whole object has been read, and the error
        // reports the reader's path at that point.
        val result = originalMessageId?.let { UserInputDataMessage(
                originalMessageId = it,
                data = data) } ?: throw JsonDataException("Required property 'originalMessageId' missing at ${reader.getPath()}")
        // An absent time leaves the value the object held after construction.
        result.time = time ?: result.time
        return result
    }

    override fun toString() = "GeneratedJsonAdapter(UserInputDataMessage)"

    override fun toJson(writer: JsonWriter, value: UserInputDataMessage?) {
        // Refuses null values; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("orig_msg_id")
            this.stringAdapter.toJson(writer, value.originalMessageId)
            writer.name("data")
            this.nullableMapOfStringAnyAdapter.toJson(writer, value.data)
            writer.name("time")
            this.timeAdapter.toJson(writer, value.time)
            writer.endObject()
        }
    }
}
