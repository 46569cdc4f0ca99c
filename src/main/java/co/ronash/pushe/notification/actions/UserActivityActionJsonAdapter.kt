/*
 * Converts UserActivityAction to and from a JSON object whose keys are pushe_activity_extra and
 * action_data. Reading walks the object's keys and matches each against a prepared option list. It
 * builds the action only after the object closes. Writing emits both keys for every non-null
 * value, including a null extra.
 */
package co.ronash.pushe.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserActivityActionJsonAdapter(moshi: Moshi) : JsonAdapter<UserActivityAction>() {
    /**
     * Key order here fixes the indices selectName returns: 0 is the extra and 1 is the class name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pushe_activity_extra", "action_data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "activityExtra")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "activityClassName")

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(UserActivityAction)"
    }

    override fun fromJson(reader: JsonReader): UserActivityAction {
        var _reader = reader
        var activityExtra: String? = null
        var activityClassName: String? = null
        _reader.beginObject()

        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    activityExtra = nullableStringAdapter.fromJson(_reader)
                }
                1 -> {
                    // An explicit JSON null for action_data is rejected at once, before the rest
                    // of the object is read.
                    activityClassName = stringAdapter.fromJson(_reader) ?: throw JsonDataException("Non-null value 'activityClassName' was null at ${_reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // A missing action_data key also fails; for example, {"pushe_activity_extra":"x"} ends
        // with the class name still null and throws here.
        return UserActivityAction(
                activityExtra = activityExtra,
                activityClassName = activityClassName ?: throw JsonDataException("Required property 'activityClassName' missing at ${_reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: UserActivityAction?) {
        var _writer = writer
        // Null values are refused; callers that need to write nulls must wrap this adapter with
        // nullSafe.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        _writer.beginObject()
        _writer.name("pushe_activity_extra")
        nullableStringAdapter.toJson(_writer, value.activityExtra)
        _writer.name("action_data")
        stringAdapter.toJson(_writer, value.activityClassName)
        _writer.endObject()
    }
}
