/*
 * Converts CellArrayUnknown to and from JSON with Moshi, carrying the whole cell description as an
 * untyped map under "CellInfo" plus the inherited "registered" flag. fromJson reads both keys in
 * any order, requires a non-null CellInfo, builds the object from the map and then sets registered
 * if the key appeared. toJson writes CellInfo and then registered through the delegate adapters
 * created at construction.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CellArrayUnknownJsonAdapter(moshi: Moshi) : JsonAdapter<CellArrayUnknown>() {

    /**
     * Index 0 is CellInfo and index 1 is registered, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CellInfo", "registered")

    /**
     * Builds a Map<String, Any> adapter from a parameterised type. Its values are read as plain
     * JSON-like objects, so a JSON number arrives as a Double, for example 5 becomes 5.0.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), kotlin.collections.emptySet(), "cellInfo")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "registered")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CellArrayUnknown)"
    }

    override fun fromJson(reader: JsonReader): CellArrayUnknown {
            var cellInfo: Map<String, Any>? = null
            var registered: kotlin.Boolean? = null
            // True whenever the "registered" key was read, including with a null value.
            var registered_set : Boolean  = false
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        // A JSON null for CellInfo throws at once; an empty object {} is accepted
                        // as an empty map.
                        cellInfo = mapOfStringAnyAdapter.fromJson(reader)
                        if (cellInfo == null) {
                            throw JsonDataException("Non-null value 'cellInfo' was null at ${reader.path}")
                        }
                    }
                    1 -> {
                        registered = nullableBooleanAdapter.fromJson(reader)
                        registered_set = true
                    }
                }
            }
            reader.endObject()
            // Rejects input where CellInfo never appeared, for example {"registered":true}.
            if (cellInfo == null) {
                throw JsonDataException("Required property 'cellInfo' missing at ${reader.path}")
            }
            val __result = CellArrayUnknown(
                    cellInfo)
            // registered is applied after construction; when the key was absent the
            // construction-time value stays.
            return __result.apply {
                this.registered = if (registered_set) registered else this.registered
            }
        }

    override fun toJson(writer: JsonWriter, value: CellArrayUnknown?) {
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("CellInfo")
            // The map is written back through the same map adapter, so nested values are emitted
            // as JSON objects, arrays and primitives.
            mapOfStringAnyAdapter.toJson(writer, value.cellInfo)
            writer.name("registered")
            nullableBooleanAdapter.toJson(writer, value.registered)
            writer.endObject()
        }
}
