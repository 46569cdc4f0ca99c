/*
 * Converts a FragmentFlowInfo to and from a JSON object with the keys activity_name and
 * fragment_id, without reflection. fromJson accepts the keys in any order, keeps the last value of
 * a repeated key and skips unknown keys. toJson always writes both keys.
 */
package co.ronash.pushe.analytics.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * FragmentFlowInfo Json Adapter: both keys are required and not null.
 */
internal class FragmentFlowInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FragmentFlowInfo>() {
    /**
     * The option indexes are the branch numbers in fromJson: 0 is activity_name and 1 is
     * fragment_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activity_name", "fragment_id")

    /**
     * The last argument only names the property in Moshi's error messages; both fields share this
     * one string adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "activityName")

    override fun fromJson(reader: JsonReader): FragmentFlowInfo {
        var activityName: String? = null
        var fragmentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> activityName = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'activityName' was null at ${reader.path}")
                1 -> fragmentId = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'fragmentId' was null at ${reader.path}")
                -1 -> {
                    // -1 means the name matched no option, so both the name and its value, even a
                    // nested object, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null is rejected at the key itself, but a missing key is caught only here,
        // after the whole object is read. Example: {"activity_name":"Main"} throws the fragmentId
        // missing error.
        return FragmentFlowInfo(
                activityName = activityName ?: throw JsonDataException("Required property 'activityName' missing at ${reader.path}"),
                fragmentId = fragmentId ?: throw JsonDataException("Required property 'fragmentId' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: FragmentFlowInfo?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activity_name")
        stringAdapter.toJson(writer, value.activityName)
        writer.name("fragment_id")
        stringAdapter.toJson(writer, value.fragmentId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FragmentFlowInfo)"
}
