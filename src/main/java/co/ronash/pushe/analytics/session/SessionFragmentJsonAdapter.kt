/*
 * Converts SessionFragment to and from a JSON object keyed by the class's @Json names. fromJson
 * fills nullable locals from keys in any order, rejects explicit nulls and missing required keys
 * with JsonDataException, and builds the object in two steps so that an absent fragment_flows
 * keeps the constructor default. toJson writes the five keys in a fixed order. The map adapter
 * calls back into Moshi's SessionFragment adapter, so nested fragments recurse through this class.
 */
package co.ronash.pushe.analytics.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JsonAdapter for [SessionFragment].
 */
class SessionFragmentJsonAdapter(moshi: Moshi) : JsonAdapter<SessionFragment>() {
    /**
     * Positions in this list are the branch numbers in fromJson's when, and any other key gives
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "start_time", "original_start_time", "duration", "fragment_flows")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "startTime")

    /**
     * The element type is SessionFragment, so reading a nested flow re-enters this adapter for
     * each child, down to any depth.
     */
    private val mutableMapOfStringMutableListOfSessionFragmentAdapter: JsonAdapter<MutableMap<String, MutableList<SessionFragment>>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Types.newParameterizedType(MutableList::class.java, SessionFragment::class.java)),
            emptySet<Annotation>(), "fragmentFlows")

    override fun fromJson(reader: JsonReader): SessionFragment {
        var name: String? = null
        var startTime: Long? = null
        var originalStartTime: Long? = null
        var duration: Long? = null
        var fragmentFlows: MutableMap<String, MutableList<SessionFragment>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                1 -> startTime = longAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'startTime' was null at ${reader.path}")
                2 -> originalStartTime = longAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'originalStartTime' was null at ${reader.path}")
                3 -> duration = longAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'duration' was null at ${reader.path}")
                4 -> fragmentFlows = mutableMapOfStringMutableListOfSessionFragmentAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'fragmentFlows' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with the name so that the reader moves on to the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws a "missing" error for the first required key that never appeared, and leaves
        // fragmentFlows at its default empty map.
        var result = SessionFragment(
                name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
                startTime = startTime ?: throw JsonDataException("Required property 'startTime' missing at ${reader.path}"),
                originalStartTime = originalStartTime ?: throw JsonDataException("Required property 'originalStartTime' missing at ${reader.path}"),
                duration = duration ?: throw JsonDataException("Required property 'duration' missing at ${reader.path}")
        )
        // For {"name":"F","start_time":2,"original_start_time":2,"duration":0} fragmentFlows stays
        // the empty map from the first object. Otherwise the map that was read replaces it.
        result = SessionFragment(
                name = name,
                startTime = startTime,
                originalStartTime = originalStartTime,
                duration = duration,
                fragmentFlows = fragmentFlows ?: result.fragmentFlows
        )
        return result
    }

    /**
     * A null value is rejected here, and nullSafe() is needed to write null.
     */
    override fun toJson(writer: JsonWriter, value: SessionFragment?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("original_start_time")
        longAdapter.toJson(writer, value.originalStartTime)
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.name("fragment_flows")
        mutableMapOfStringMutableListOfSessionFragmentAdapter.toJson(writer, value.fragmentFlows)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SessionFragment)"
}
