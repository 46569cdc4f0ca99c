/*
 * Reads and writes VariableDataMessage as a JSON object with snake_case keys. It looks up its
 * per-type delegate adapters from Moshi once, when the adapter is built. fromJson collects each
 * key into a nullable local, checks the required ones after the object closes and builds the
 * message. It sets time afterwards because the constructor does not take it. toJson emits the same
 * ten keys in a fixed order. The non-null rules for strings are enforced here, since stringAdapter
 * and nullableStringAdapter come from the same String lookup.
 */
package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.utils.TimeSpan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class VariableDataMessageJsonAdapter(
        moshi: Moshi
) :
        JsonAdapter<VariableDataMessage>() {
    /**
     * Key order matters because selectName returns the position of the matched key, so "av_code"
     * yields 2 and routes to appVersionCode in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("os_version", "app_version", "av_code",
            "pushe_version", "pv_code", "gplay_version", "operator", "operator_2", "installer", "time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "osVersion")

    /**
     * Looked up by the primitive long type, so av_code is read and written as a plain JSON number.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "appVersionCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "googlePlayVersion")

    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(), "time")

    /**
     * A required key present with JSON null throws while the loop reads it, whereas an absent
     * required key throws only in the checks after endObject. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): VariableDataMessage? {
        reader.beginObject()
        var osVersion: String? = null
        var appVersion: String? = null
        var appVersionCode: Long? = null
        var pusheVersion: String? = null
        var pusheVersionCode: String? = null
        var googlePlayVersion: String? = null
        var operator1: String? = null
        var operator2: String? = null
        var installer: String? = null
        var time: TimeSpan? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> osVersion = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'osVersion' was null at ${reader.path}")
                1 -> appVersion = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'appVersion' was null at ${reader.path}")
                2 -> appVersionCode = longAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'appVersionCode' was null at ${reader.path}")
                3 -> pusheVersion = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'pusheVersion' was null at ${reader.path}")
                4 -> pusheVersionCode = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'pusheVersionCode' was null at ${reader.path}")
                // These four accept JSON null and may also be absent, in which case the
                // constructor argument is null.
                5 -> googlePlayVersion = nullableStringAdapter.fromJson(reader)
                6 -> operator1 = nullableStringAdapter.fromJson(reader)
                7 -> operator2 = nullableStringAdapter.fromJson(reader)
                8 -> installer = nullableStringAdapter.fromJson(reader)
                9 -> time = timeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are skipped together with their values, so extra keys do
                    // not fail parsing.
                    reader.skipValue()
                }
            } }
        reader.endObject()
        // The elvis checks also act as smart casts, which lets the locals pass to the non-null
        // constructor parameters below.
        osVersion ?: throw JsonDataException("Required property 'osVersion' missing at ${reader.path}")
        appVersion ?: throw JsonDataException("Required property 'appVersion' missing at ${reader.path}")
        appVersionCode ?: throw JsonDataException("Required property 'appVersionCode' missing at ${reader.path}")
        pusheVersion ?: throw JsonDataException("Required property 'pusheVersion' missing at ${reader.path}")
        pusheVersionCode ?: throw JsonDataException("Required property 'pusheVersionCode' missing at ${reader.path}")
        // time is not a constructor parameter, so when the JSON omitted it the object keeps
        // whatever time it was created with.
        return VariableDataMessage(osVersion, appVersion, appVersionCode, pusheVersion, pusheVersionCode, googlePlayVersion,
                operator1, operator2, installer).apply { this.time = time ?: this.time }
    }

    /**
     * Writes all ten keys, nullable ones included. With Moshi's default writer, a null value and
     * its pending name are dropped unless serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value: VariableDataMessage?) {
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        writer.beginObject()
        writer.name("os_version")
        stringAdapter.toJson(writer, value.osVersion)
        writer.name("app_version")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("av_code")
        longAdapter.toJson(writer, value.appVersionCode)
        writer.name("pushe_version")
        stringAdapter.toJson(writer, value.pusheVersion)
        writer.name("pv_code")
        stringAdapter.toJson(writer, value.pusheVersionCode)
        writer.name("gplay_version")
        nullableStringAdapter.toJson(writer, value.googlePlayVersion)
        writer.name("operator")
        nullableStringAdapter.toJson(writer, value.operator)
        writer.name("operator_2")
        nullableStringAdapter.toJson(writer, value.operator2)
        writer.name("installer")
        nullableStringAdapter.toJson(writer, value.installer)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VariableDataMessage)"
    }
}
