/*
 * Converts RegistrationMessage to and from JSON by hand. Reading fills a seven-slot array indexed
 * by the options table and then builds the message, checking the required fields. Writing emits
 * every field, including time, in a fixed order. Each name's slot index is its position in
 * options, so the table and the when branches must stay in step.
 */
package co.ronash.pushe.messages.upstream

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegistrationMessageJsonAdapter(moshi: Moshi) : JsonAdapter<RegistrationMessage>() {
    /**
     * This order fixes the indices fromJson switches on: 2 is app_version_code, 6 is time, and
     * every other index is a string.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "app_version",
            "app_version_code", "device_model", "os_version", "installer", "time")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appVersion")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "appVersionCode")

    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): RegistrationMessage {
        val values = arrayOfNulls<Any>(7)
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options without consuming it, which is why
            // skipName is needed before skipValue.
            when (val index = reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                2 -> values[index] = nullableLongAdapter.fromJson(reader)
                6 -> values[index] = timeAdapter.fromJson(reader)
                else -> values[index] = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // token, device_model and os_version throw JsonDataException when they are absent or null,
        // while the optional fields stay null. For example
        // {"token":"a","device_model":"m","os_version":"9","x":1} gives a message with x ignored
        // and appVersion, appVersionCode and installer all null.
        val result = RegistrationMessage(
                token = values[0] as String? ?: throw JsonDataException("Required property 'token' missing at ${reader.path}"),
                appVersion = values[1] as String?,
                appVersionCode = values[2] as Long?,
                deviceModel = values[3] as String? ?: throw JsonDataException("Required property 'device_model' missing at ${reader.path}"),
                osVersion = values[4] as String? ?: throw JsonDataException("Required property 'os_version' missing at ${reader.path}"),
                installer = values[5] as String?)
        // A missing or null time keeps the value the message was constructed with.
        result.time = values[6] as TimeSpan? ?: result.time
        return result
    }

    override fun toJson(writer: JsonWriter, value: RegistrationMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("app_version")
        nullableStringAdapter.toJson(writer, value.appVersion)
        writer.name("app_version_code")
        nullableLongAdapter.toJson(writer, value.appVersionCode)
        writer.name("device_model")
        nullableStringAdapter.toJson(writer, value.deviceModel)
        writer.name("os_version")
        nullableStringAdapter.toJson(writer, value.osVersion)
        writer.name("installer")
        nullableStringAdapter.toJson(writer, value.installer)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RegistrationMessage)"
}
