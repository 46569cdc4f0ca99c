/*
 * Converts fragment wrappers to and from JSON objects with the keys name, start_time, duration and
 * fragment_flows, using Moshi. fromJson reads the fields in any order into locals and requires the
 * first three. toJson writes all four. The fragment_flows value holds further
 * SessionFragmentMessageWrapper lists, so nested fragments are read and written through the map
 * adapter, which Moshi resolves back to an adapter for this same type.
 */
package co.ronash.pushe.analytics.messages.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("NullableProblems")
class SessionFragmentMessageWrapperJsonAdapter(moshi: Moshi) :
        JsonAdapter<SessionFragmentMessageWrapper>() {
    /**
     * Each key's index is what selectName yields below, so the order must stay aligned with
     * branches 0 to 3.
     */
    private val options = JsonReader.Options.of(
            "name",
            "start_time",
            "duration",
            "fragment_flows"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "name"
    )
    /**
     * Shared by start_time and duration, since both are plain longs.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
            Long::class.java,
            emptySet(),
            "startTime"
    )
    /**
     * Parses a nested map of fragment lists, recursing through Moshi's adapter for
     * SessionFragmentMessageWrapper at every level.
     */
    private val mutableMapOfStringMutableListOfSessionFragmentMessageWrapperAdapter: JsonAdapter<MutableMap<String, MutableList<SessionFragmentMessageWrapper>>>
            = moshi.adapter(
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

    override fun fromJson(reader: JsonReader): SessionFragmentMessageWrapper? {
        var _name: String? = null
        var startTime: Long? = null
        var duration: Long? = null
        var fragmentFlows: MutableMap<String, MutableList<SessionFragmentMessageWrapper>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key whose value is JSON null throws here at once, while a key that never appears
            // throws only after the object ends.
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
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps unrecognized keys from breaking parsing
                    // of the rest of the object.
                    reader.skipValue()
                }
            }
        }
        // When fragment_flows is absent, a temporary wrapper is built only to take its default
        // map, which is a new empty mutable map. So {"name":"f","start_time":1,"duration":2}
        // yields an empty, writable fragmentFlows.
        reader.endObject()
        // Error checking non-null properties
        return SessionFragmentMessageWrapper(
                name = _name
                        ?: throw JsonDataException(
                                "Required property 'name' missing at ${reader.path}"
                        ),
                startTime = startTime ?: throw JsonDataException(
                        "Required property 'startTime' missing at ${reader.path}"
                ),
                duration = duration
                        ?: throw JsonDataException(
                                "Required property 'duration' missing at ${reader.path}"
                        ),
                fragmentFlows = fragmentFlows ?: SessionFragmentMessageWrapper(
                        "", startTime ?: 0L, duration ?: 0
                ).fragmentFlows
        )
    }

    override fun toJson(writer: JsonWriter, value: SessionFragmentMessageWrapper?) {
        // Null is rejected rather than written; wrap the adapter with nullSafe() to allow it.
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
        // Always written, so a fragment without children appears as "fragment_flows":{}.
        mutableMapOfStringMutableListOfSessionFragmentMessageWrapperAdapter.toJson(writer, value.fragmentFlows)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SessionFragmentMessageWrapper)"
}
