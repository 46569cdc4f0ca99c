/*
 * Converts EventMessage to and from a JSON object keyed name, action and time. fromJson reads keys
 * in any order, skips unknown ones, requires name and action, then copies time onto the built
 * message only if it was present. toJson always writes the three keys in that order.
 */
package co.ronash.pushe.analytics.messages.upstream

import co.ronash.pushe.utils.TimeSpan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventMessageJsonAdapter(moshi: Moshi) : JsonAdapter<EventMessage>() {
    /**
     * Position in this list decides the branch number in fromJson: 0 name, 1 action, 2 time, -1
     * anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "action", "time")
    /**
     * One String adapter serves both name and action, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")
    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(),
            "time")

    override fun fromJson(reader: JsonReader): EventMessage {
        var name: String? = null
        var action: String? = null
        var nonNullablePropertyTime: TimeSpan? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'name' was null at " + reader.path)
                1 -> action = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'action' was null at " + reader.path)
                2 -> nonNullablePropertyTime = timeAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'time' was null at " + reader.path)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Name is checked before action, so a JSON object missing both reports only name.
        if (name == null) {
            throw JsonDataException("Required property 'name' missing at " + reader.path)
        }
        if (action == null) {
            throw JsonDataException("Required property 'action' missing at " + reader.path)
        }
        // Time is applied after construction because it is not a constructor argument; with no
        // "time" key the message's existing time remains.
        return EventMessage(name, action).apply {
            this.time = nonNullablePropertyTime ?: this.time
        }
    }

    override fun toJson(writer: JsonWriter, value: EventMessage?) {
        // Null is refused here; the message names .nullSafe() as the way to allow it.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventMessage)"
}
