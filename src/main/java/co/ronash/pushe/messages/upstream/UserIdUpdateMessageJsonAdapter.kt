/*
 * Converts UserIdUpdateMessage to and from a JSON object with the keys cid, email, pn and time.
 * fromJson loops over the keys, storing each recognised value and skipping the others. It then
 * constructs the message and replaces its time only when the JSON held one. toJson writes all four
 * keys. The three identifier fields accept JSON null and may be absent, so no required-property
 * checks occur.
 */
package co.ronash.pushe.messages.upstream

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserIdUpdateMessageJsonAdapter(moshi: Moshi) : JsonAdapter<UserIdUpdateMessage>() {
    /**
     * The index order here drives the 0 to 3 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cid", "email", "pn", "time")

    /**
     * One nullable string adapter serves all three identifiers, so a JSON null becomes a Kotlin
     * null rather than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "customId")

    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): UserIdUpdateMessage {
        reader.beginObject()
        var customId: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var time: TimeSpan? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    customId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // Only time rejects an explicit null, although an absent time is accepted.
                    time = timeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        // Identifier keys that are missing from the JSON stay null.
        val result = UserIdUpdateMessage(customId = customId,
                email = email,
                phoneNumber = phoneNumber)
        // Keeps the message's own time when the JSON carries none
        result.time = time ?: result.time
        return result
    }

    override fun toJson(writer: JsonWriter, value: UserIdUpdateMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cid")
        nullableStringAdapter.toJson(writer, value.customId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("pn")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserIdUpdateMessage)"
}
