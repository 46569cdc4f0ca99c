/*
 * Converts session activity records to and from JSON objects with the keys name, start_time,
 * duration, fragment_flows and src_notif, using Moshi. The constructor fetches one delegate
 * adapter per value type from the given Moshi instance. fromJson streams the object's fields into
 * local variables, then checks the required ones and builds the wrapper. toJson writes every field
 * in a fixed order. Nested fragment flows go through the map adapter, so they are read and written
 * by whatever adapter Moshi resolves for SessionFragmentMessageWrapper.
 */
package co.ronash.pushe.analytics.messages.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("NullableProblems")
class SessionActivityMessageWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<SessionActivityMessageWrapper>() {
    /**
     * The position of each key here is the index selectName returns in fromJson, so this order
     * must match the when branches 0 to 4.
     */
    private val options = JsonReader.Options.of(
            "name",
            "start_time",
            "duration",
            "fragment_flows",
            "src_notif"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "name"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
            Long::class.java,
            emptySet(),
            "startTime"
    )
    /**
     * Reads and writes a map from a string key to a list of nested fragment wrappers, which may
     * nest further to any depth.
     */
    private val mutableMapOfStringMutableListOfSessionFragmentMessageWrapperAdapter: JsonAdapter<MutableMap<String, MutableList<SessionFragmentMessageWrapper>>> =
            moshi.adapter(
                    Types.newParameterizedType(
                            MutableMap::class.java,
                            String::class.java,
                            Types.newParameterizedType(
                                    List::class.java,
                                    SessionFragmentMessageWrapper::class.java
                            )
                    ),
                    emptySet(),
                    "fragmentFlows"
            )
    /**
     * Declared nullable so that a JSON null under src_notif is stored as null instead of being
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "sourceNotifMessageId"
    )

    override fun fromJson(reader: JsonReader): SessionActivityMessageWrapper? {
        var _name: String? = null
        var startTime: Long? = null
        var duration: Long? = null
        var fragmentFlows: MutableMap<String, MutableList<SessionFragmentMessageWrapper>>? = null
        var sourceNotifMessageId: String? = null
        // Tells an explicit src_notif, even a null one, apart from an absent key, since both leave
        // sourceNotifMessageId null.
        var sourceNotifMessageIdSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> _name =
                        stringAdapter.fromJson(reader) ?: throw JsonDataException(
                                "Non-null value 'name' was null at ${reader.path}"
                        )
                1 -> startTime =
                        longAdapter.fromJson(reader) ?: throw JsonDataException(
                                "Non-null value 'startTime' was null at ${reader.path}"
                        )
                2 -> duration =
                        longAdapter.fromJson(reader) ?: throw JsonDataException(
                                "Non-null value 'duration' was null at ${reader.path}"
                        )
                3 -> fragmentFlows =
                        mutableMapOfStringMutableListOfSessionFragmentMessageWrapperAdapter.fromJson(reader) ?: throw JsonDataException(
                                "Non-null value 'fragmentFlows' was null at ${reader.path}"
                        )
                4 -> {
                    sourceNotifMessageId = nullableStringAdapter.fromJson(reader)
                    sourceNotifMessageIdSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the unknown key's value unread, so skipValue is
                    // needed to keep the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object is consumed, so a missing key is
        // reported with the path after the object.
        reader.endObject()
        // Error checking non-null properties
        val nameNotNull = _name
                ?: throw JsonDataException("Required property 'name' missing at ${reader.path}")
        val startTimeNotNull = startTime
                ?: throw JsonDataException("Required property 'startTime' missing at ${reader.path}")
        val durationNotNull = duration
                ?: throw JsonDataException("Required property 'duration' missing at ${reader.path}")

        // This instance only supplies the constructor defaults for fragmentFlows and srcNotif,
        // which are used when those keys were absent.
        val result = SessionActivityMessageWrapper(
                name = nameNotNull,
                startTime = startTimeNotNull,
                duration = durationNotNull
        )
        // For {"name":"a","start_time":5,"duration":9,"src_notif":null}, fragmentFlows takes the
        // default and srcNotif is null because the key was present. Without that key, srcNotif
        // would take the default instead.
        return SessionActivityMessageWrapper(
                name = nameNotNull,
                startTime = startTimeNotNull,
                duration = durationNotNull,
                fragmentFlows = fragmentFlows ?: result.fragmentFlows,
                srcNotif = if (sourceNotifMessageIdSet) sourceNotifMessageId else result.srcNotif
        )
    }

    override fun toJson(writer: JsonWriter, value: SessionActivityMessageWrapper?) {
        // Refuses null instead of writing a JSON null; callers that need nulls must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.name("fragment_flows")
        // fragment_flows and src_notif are always written, so an empty map appears as {} and a
        // missing notification id appears as null.
        mutableMapOfStringMutableListOfSessionFragmentMessageWrapperAdapter.toJson(writer, value.fragmentFlows)
        writer.name("src_notif")
        nullableStringAdapter.toJson(writer, value.srcNotif)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SessionActivityMessageWrapper)"

}
