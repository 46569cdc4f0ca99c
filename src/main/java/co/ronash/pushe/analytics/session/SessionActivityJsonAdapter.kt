/*
 * Converts SessionActivity to and from a JSON object whose keys match the @Json names on the
 * class. fromJson reads keys in any order into nullable locals and throws JsonDataException when a
 * non-null field holds an explicit null or a required key never appears. It then builds the object
 * in two steps so that absent optional fields keep the constructor defaults. toJson writes the
 * same six keys in a fixed order, and nested fragment flows go through the adapter Moshi supplies
 * for the map type.
 */
package co.ronash.pushe.analytics.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JsonAdapter for [SessionActivity].
 */
class SessionActivityJsonAdapter(moshi: Moshi) : JsonAdapter<SessionActivity>() {
    /**
     * Positions in this list are the branch numbers in fromJson's when. selectName returns -1 for
     * any other key, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "start_time",
            "original_start_time", "duration", "fragment_flows", "src_notif")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * One adapter for the primitive long type serves startTime, originalStartTime and duration.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "startTime")

    /**
     * Built from the full parameterized type so that each list inside the map is read and written
     * as SessionFragment objects through Moshi's adapter for that class.
     */
    private val mutableMapOfStringMutableListOfSessionFragmentAdapter: JsonAdapter<MutableMap<String, MutableList<SessionFragment>>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Types.newParameterizedType(MutableList::class.java, SessionFragment::class.java)),
            emptySet<Annotation>(), "fragmentFlows")

    /**
     * Kept separate from stringAdapter so that a JSON null for src_notif is stored as null instead
     * of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "sourceNotifMessageId")

    override fun fromJson(reader: JsonReader): SessionActivity {
        var name: String? = null
        var startTime: Long? = null
        var originalStartTime: Long? = null
        var duration: Long? = null
        var fragmentFlows: MutableMap<String, MutableList<SessionFragment>>? = null
        var sourceNotifMessageId: String? = null
        // Records whether the src_notif key appeared at all, so that an explicit null can be told
        // apart from an absent key when the result is built.
        var sourceNotifMessageIdSet = false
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
                5 -> {
                    sourceNotifMessageId = nullableStringAdapter.fromJson(reader)
                    sourceNotifMessageIdSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name. Otherwise the reader would
                    // stay on the value, and the next selectName would fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The first construction checks that the four required keys were read and throws a
        // "missing" error for the first absent one. It leaves the optional fields at their
        // constructor defaults.
        var result = SessionActivity(
                name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
                startTime = startTime ?: throw JsonDataException("Required property 'startTime' missing at ${reader.path}"),
                originalStartTime = originalStartTime ?: throw JsonDataException("Required property 'originalStartTime' missing at ${reader.path}"),
                duration = duration ?: throw JsonDataException("Required property 'duration' missing at ${reader.path}")
        )
        // The locals are non-null here because the previous step would otherwise have thrown.
        // Absent optional fields take their defaults from the first object:
        // {"name":"A","start_time":5,"original_start_time":5,"duration":0} yields an empty
        // fragmentFlows map and a null sourceNotifMessageId.
        result = SessionActivity(
                name = name,
                startTime = startTime,
                originalStartTime = originalStartTime,
                duration = duration,
                fragmentFlows = fragmentFlows ?: result.fragmentFlows,
                sourceNotifMessageId = if (sourceNotifMessageIdSet) sourceNotifMessageId else result.sourceNotifMessageId
        )
        return result
    }

    /**
     * A null value is rejected here; wrapping the adapter with nullSafe() lets callers write null.
     */
    override fun toJson(writer: JsonWriter, value: SessionActivity?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key names must match the options list so that fromJson can read this output back.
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
        writer.name("src_notif")
        nullableStringAdapter.toJson(writer, value.sourceNotifMessageId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SessionActivity)"
}
