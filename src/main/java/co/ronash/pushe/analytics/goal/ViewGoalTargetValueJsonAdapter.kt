/*
 * Converts a ViewGoalTargetValue to and from a JSON object with the keys value and ignore_case.
 * Other keys are skipped while reading. A missing value makes reading fail, while a missing
 * ignore_case falls back to false. Writing always emits both keys.
 */
package co.ronash.pushe.analytics.goal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ViewGoalTargetValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<ViewGoalTargetValue>() {
    private val options = JsonReader.Options.of("value", "ignore_case")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "targetValue")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(), "ignoreCase")

    override fun fromJson(reader: JsonReader): ViewGoalTargetValue {
        var targetValue: String? = null
        var ignoreCase: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is value and index 1 is ignore_case, following the options order. Any other
            // name is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails at once with the reader path. A key that never appears
                // fails only after endObject.
                0 -> targetValue = stringAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'targetValue' was null at " +
                            reader.path)
                1 -> ignoreCase = booleanAdapter.fromJson(reader) ?:
                        throw JsonDataException("Non-null value 'ignoreCase' was null at " +
                                reader.path)
            }
        }
        reader.endObject()
        return ViewGoalTargetValue(
            targetValue = targetValue ?: throw JsonDataException("Required property 'targetValue' "
                    + "missing at ${reader.path}"),
            ignoreCase = ignoreCase ?: false)
    }

    override fun toJson(writer: JsonWriter, value: ViewGoalTargetValue?) {
        if (value == null) {
            // A null value throws instead of producing JSON null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.targetValue)
        writer.name("ignore_case")
        booleanAdapter.toJson(writer, value.ignoreCase)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ViewGoalTargetValue)"
    }
}
