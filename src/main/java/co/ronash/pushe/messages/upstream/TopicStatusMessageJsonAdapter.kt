/*
 * Reads and writes TopicStatusMessage as a JSON object with the keys topic, status and time, using
 * Moshi's streaming reader and writer. fromJson gathers each known field into a local and skips
 * unknown names. It then builds the message and copies time over only when the JSON carried one.
 * toJson always writes all three keys. Both directions share the option table and the three
 * delegate adapters, which are built once from the Moshi instance.
 */
package co.ronash.pushe.messages.upstream

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TopicStatusMessageJsonAdapter(moshi: Moshi) : JsonAdapter<TopicStatusMessage>() {
    /**
     * selectName returns the position of the key in this list, so this order must match the 0, 1
     * and 2 branches in fromJson; -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topic", "status", "time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "topic")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "status")

    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(),
            "time")

    override fun fromJson(reader: JsonReader): TopicStatusMessage {
        reader.beginObject()
        var topic: String? = null
        var status: Int? = null
        var time: TimeSpan? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    topic = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'topic' was null at ${reader.path}")
                }
                1 -> {
                    status = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'status' was null at ${reader.path}")
                }
                2 -> {
                    time = timeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        // A missing topic or status fails only after the whole object has been consumed, while a
        // key that is present with a JSON null value has already failed inside the loop.
        val result = TopicStatusMessage(topic = topic ?: throw JsonDataException("Required property 'topic' missing at ${reader.path}"),
                status = status ?: throw JsonDataException("Required property 'status' missing at ${reader.path}"))
        // Keeps the message's own time when the JSON carries none
        result.time = time ?: result.time
        return result
    }

    override fun toJson(writer: JsonWriter, value: TopicStatusMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topic")
        stringAdapter.toJson(writer, value.topic)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        // time is written even though it is not a constructor parameter, so fromJson can restore
        // it afterwards.
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopicStatusMessage)"
}
