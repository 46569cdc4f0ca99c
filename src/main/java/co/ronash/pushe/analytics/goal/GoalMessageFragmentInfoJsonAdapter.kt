package co.ronash.pushe.analytics.goal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GoalMessageFragmentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GoalMessageFragmentInfo>() {
    /**
     * Positions 0 to 2 here must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actual_name",
            "obfuscated_names", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "actualName")

    /**
     * Map keys need the boxed java.lang.Long type. Moshi's map adapter reads each JSON object name
     * as the key, so a key written as "12" becomes 12L.
     */
    private val mapOfLongStringAdapter: JsonAdapter<Map<Long, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, Long::class.javaObjectType, String::class.java), emptySet(),
            "obfuscatedNames")

    override fun fromJson(reader: JsonReader): GoalMessageFragmentInfo {
        var actualName: String? = null
        var obfuscatedNames: Map<Long, String>? = null
        var fragmentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for keys not in options; those keys and their values are
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null is rejected even for the map, which may only be omitted.
                0 -> actualName = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'actualName' was null at " +
                            reader.path)
                1 -> obfuscatedNames = mapOfLongStringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'obfuscatedNames' was null at " +
                            reader.path)
                2 -> fragmentId = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'fragmentId' was null at " +
                            reader.path)
            }
        }
        reader.endObject()
        // This first instance is built from the required values alone, to obtain the class's
        // default map when the JSON has no map.
        val instance = GoalMessageFragmentInfo(
                actualName = actualName ?: throw JsonDataException("Required property 'actualName' missing at " + reader.path),
                fragmentId = fragmentId ?: throw JsonDataException("Required property 'fragmentId' missing at " + reader.path)
        )
        // Rebuilds the object with the parsed map if one was read, or otherwise with the default
        // taken from the first instance.
        return GoalMessageFragmentInfo(
                actualName = actualName,
                obfuscatedNames = obfuscatedNames ?: instance.obfuscatedNames,
                fragmentId = fragmentId
        )
    }

    override fun toJson(writer: JsonWriter, value: GoalMessageFragmentInfo?) {
        // Null input fails fast; a nullable field needs the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actual_name")
        stringAdapter.toJson(writer, value.actualName)
        writer.name("obfuscated_names")
        mapOfLongStringAdapter.toJson(writer, value.obfuscatedNames)
        writer.name("id")
        stringAdapter.toJson(writer, value.fragmentId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GoalMessageFragmentInfo)"
    }
}
