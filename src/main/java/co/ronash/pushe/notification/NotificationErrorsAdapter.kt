/*
 * Reads and writes NotificationErrors as one JSON object holding two maps from enum to count, and
 * delegates each map to a Moshi map adapter.
 */
package co.ronash.pushe.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Stores a message's NotificationErrors as {"build_errs": {...}, "validation_errs": {...}}.
 */
internal class NotificationErrorsAdapter(moshi: Moshi) : JsonAdapter<NotificationErrors>() {
    private val options = JsonReader.Options.of("build_errs", "validation_errs")
    private val buildErrorsAdapter: JsonAdapter<Map<BuildStep, Int>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, BuildStep::class.java, Integer::class.java))
    private val validationErrorsAdapter: JsonAdapter<Map<ValidationError, Int>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, ValidationError::class.java, Integer::class.java))

    override fun fromJson(reader: JsonReader): NotificationErrors {
        val errors = NotificationErrors()
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching option, or -1 for any other key. For -1
            // both the name and the value are skipped, so unknown fields do not break reading.
            when (reader.selectName(options)) {
                // Entries are added into the new object's own maps. A JSON null or a missing key
                // leaves that map empty.
                0 -> buildErrorsAdapter.fromJson(reader)?.let { errors.buildErrors.putAll(it) }
                1 -> validationErrorsAdapter.fromJson(reader)?.let { errors.validationErrors.putAll(it) }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return errors
    }

    override fun toJson(writer: JsonWriter, value: NotificationErrors?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("build_errs")
        buildErrorsAdapter.toJson(writer, value.buildErrors)
        writer.name("validation_errs")
        validationErrorsAdapter.toJson(writer, value.validationErrors)
        writer.endObject()
    }
}
