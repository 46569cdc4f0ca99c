/*
 * Converts schedule messages to and from JSON objects keyed "collection", "schedule" and
 * "send_immediate", and hands each value to an adapter taken from Moshi. Reading walks the object
 * once, matches names by their index in the options list and skips any other key along with its
 * value. It then builds the message, letting an absent "send_immediate" fall back to the
 * constructor default. Writing always emits the three names in this fixed order.
 */
package co.ronash.pushe.datalytics.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScheduleCollectionMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleCollectionMessage>() {
    /**
     * The order of these names fixes the indexes 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("collection", "schedule", "send_immediate")
    private val nullableCollectionModeAdapter: JsonAdapter<CollectionMode?> = moshi.adapter(CollectionMode::class.java, emptySet(), "collectionMode")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "schedule")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "sendImmediate")

    override fun toJson(writer: JsonWriter, value: ScheduleCollectionMessage?) {
        // A null message is refused here; writing null needs the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("collection")
        nullableCollectionModeAdapter.toJson(writer, value.collectionMode)
        writer.name("schedule")
        nullableLongAdapter.toJson(writer, value.schedule)
        writer.name("send_immediate")
        booleanAdapter.toJson(writer, value.sendImmediate)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ScheduleCollectionMessage {
        var collectionMode: CollectionMode? = null
        var schedule: Long? = null
        // Kept nullable so that a missing key can be told apart from an explicit false.
        var sendImmediate: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> collectionMode = nullableCollectionModeAdapter.fromJson(reader)
                1 -> schedule = nullableLongAdapter.fromJson(reader)
                // An explicit JSON null for "send_immediate" is rejected, not defaulted.
                2 -> sendImmediate = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'sendImmediate' was null at ${reader.path}")
            }
        }
        reader.endObject()

        // Example: {"collection":"immediate"} gives IMMEDIATE, a null schedule, and sendImmediate
        // false taken from this default instance.
        val default = ScheduleCollectionMessage(collectionMode, schedule)
        return ScheduleCollectionMessage(
                collectionMode ?: default.collectionMode,
                schedule ?: default.schedule,
                sendImmediate ?: default.sendImmediate
        )
    }

    override fun toString() = "GeneratedJsonAdapter(ScheduleCollectionMessage)"
}
