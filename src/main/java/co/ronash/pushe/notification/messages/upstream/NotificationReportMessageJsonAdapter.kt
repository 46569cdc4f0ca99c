/*
 * Reads and writes NotificationReportMessage as a JSON object with keys orig_msg_id, status,
 * internet, network, build_errs, validation_errs and time. Moshi supplies one delegate per value
 * type, including map adapters keyed by BuildStep or ValidationError with integer counts as
 * values. fromJson gathers each key into a local and builds the message from the three required
 * values. It then rebuilds the message to add the optional ones and sets time last. toJson writes
 * all seven keys in the same order, nulls included.
 */
package co.ronash.pushe.notification.messages.upstream

import co.ronash.pushe.notification.BuildStep
import co.ronash.pushe.notification.ValidationError
import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NotificationReportMessageJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationReportMessage>() {
    /**
     * selectName returns the position in this list, from 0 for orig_msg_id up to 6 for time, and
     * the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orig_msg_id", "status", "internet", "network", "build_errs", "validation_errs", "time")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "originalMessageId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mobileNetworkName")
    /**
     * Integer::class.java is the boxed Java type, which map type arguments need.
     * Types.newParameterizedType builds the Map<BuildStep, Integer> type that Moshi looks up.
     */
    private val nullableMapOfNotificationBuildStepIntAdapter: JsonAdapter<Map<BuildStep, Int>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, BuildStep::class.java, Integer::class.java), emptySet(), "exceptions")
    private val nullableMapOfValidationErrorsIntAdapter: JsonAdapter<Map<ValidationError, Int>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, ValidationError::class.java, Integer::class.java), emptySet(), "validationErrors")
    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): NotificationReportMessage {
        var originalMessageId: String? = null
        var status: Int? = null
        var networkType: String? = null
        var mobileNetworkName: String? = null
        // Each Set flag records that its key appeared, so an explicit null overrides the
        // constructor default while a missing key keeps it. The required fields need no flag
        // because null already means missing.
        var mobileNetworkNameSet = false
        var buildErrors: Map<BuildStep, Int>? = null
        var buildErrorsSet = false
        var validationErrors: Map<ValidationError, Int>? = null
        var validationErrorsSet = false
        var time: TimeSpan? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unrecognized key is consumed together with its value, so the reader moves
                    // on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    originalMessageId = this.stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'originalMessageId' was null at ${reader.getPath()}")
                }
                1 -> {
                    // The boxed Int adapter can return null for a JSON null, hence the explicit
                    // check.
                    status = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'status' was null at ${reader.path}")
                }
                // Unlike mobileNetworkName, networkType is required and may not be null.
                2 -> networkType = this.stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'networkType' was null at ${reader.getPath()}")

                3 -> {
                    mobileNetworkName = this.nullableStringAdapter.fromJson(reader)
                    mobileNetworkNameSet = true
                }
                4 -> {
                    buildErrors = this.nullableMapOfNotificationBuildStepIntAdapter.fromJson(reader)
                    buildErrorsSet = true
                }
                5 -> {
                    validationErrors = this.nullableMapOfValidationErrorsIntAdapter.fromJson(reader)
                    validationErrorsSet = true
                }
                6 -> {
                    time = this.timeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'time' was null at ${reader.getPath()}")
                }
            }
        }
        reader.endObject()
        // originalMessageId is checked first through the let. Only when it is present are status
        // and then networkType checked inside, so a payload lacking all three reports
        // originalMessageId as missing.
        var result = originalMessageId?.let {
            NotificationReportMessage(
                    originalMessageId = it,
                    status = status ?: throw JsonDataException("Required property 'status' missing at ${reader.getPath()}"),
                    networkType = networkType ?: throw JsonDataException("Required property 'networkType' missing at ${reader.getPath()}"))
        } ?: throw JsonDataException("Required property 'originalMessageId' missing at ${reader.getPath()}")
        // Rebuilds the message from the required values, adding each optional name or map only
        // when its key appeared. For example, "build_errs": null sets buildErrors to null
        // explicitly, while omitting build_errs keeps the constructor default, which is also null.
        result = NotificationReportMessage(originalMessageId = result.originalMessageId,
                status = result.status,
                networkType = result.networkType,
                mobileNetworkName = if (mobileNetworkNameSet) mobileNetworkName else result.mobileNetworkName,
                buildErrors = if (buildErrorsSet) buildErrors else result.buildErrors,
                validationErrors = if (validationErrorsSet) validationErrors else result.validationErrors)
        // time is not a constructor parameter, so it is assigned after construction and left
        // unchanged when absent.
        result.time = time ?: result.time
        return result
    }

    override fun toString() = "GeneratedJsonAdapter(NotificationReportMessage)"

    override fun toJson(writer: JsonWriter, value: NotificationReportMessage?) {
        // Throws instead of writing JSON null; wrap the adapter with nullSafe() to allow null
        // values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("orig_msg_id")
            stringAdapter.toJson(writer, value.originalMessageId)
            writer.name("status")
            intAdapter.toJson(writer, value.status)
            writer.name("internet")
            stringAdapter.toJson(writer, value.networkType)
            writer.name("network")
            nullableStringAdapter.toJson(writer, value.mobileNetworkName)
            writer.name("build_errs")
            nullableMapOfNotificationBuildStepIntAdapter.toJson(writer, value.buildErrors)
            writer.name("validation_errs")
            nullableMapOfValidationErrorsIntAdapter.toJson(writer, value.validationErrors)
            writer.name("time")
            timeAdapter.toJson(writer, value.time)
            writer.endObject()
        }
    }
}
