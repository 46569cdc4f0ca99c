/*
 * Converts a CDMA cell record between JSON and CellCDMA using Moshi. All five fields are nullable
 * integers read and written through one shared Int adapter, so no key is required: an empty object
 * {} yields a CellCDMA whose five values are all null. Reading collects values into locals and
 * calls the constructor once the object ends, and writing names the five keys in the options
 * order.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CellCDMAJsonAdapter(moshi: Moshi): JsonAdapter<CellCDMA>() {
    private val options: JsonReader.Options = JsonReader.Options.of("basestationId", "latitude", "longitude", "networkId", "systemId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, setOf(), "basestationId")

    override fun toString(): String = "GeneratedJsonAdapter(CellCDMA)"

    override fun fromJson(reader: JsonReader): CellCDMA {
        reader.beginObject()
        var basestationId: Int? = null
        var latitude: Int? = null
        var longitude: Int? = null
        var networkId: Int? = null
        var systemId: Int? = null
        while (reader.hasNext()) {
            // Assignments overwrite, so if a key repeats, as in {"latitude":1,"latitude":2}, the
            // later value 2 is kept.
            when (reader.selectName(options)) {
                0 -> {
                    basestationId = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    latitude = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    longitude = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    networkId = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    systemId = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys, for which selectName returns -1, are dropped together with
                    // their whole value, nested objects included, so extra fields do not cause an
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CellCDMA(basestationId, latitude, longitude, networkId, systemId)
    }

    override fun toJson(writer: JsonWriter, value: CellCDMA?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null field goes through the Int adapter as a JSON null, and whether the key then
        // appears depends on the writer's serializeNulls setting.
        writer.name("basestationId")
        this.nullableIntAdapter.toJson(writer, value.basestationId)
        writer.name("latitude")
        this.nullableIntAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        this.nullableIntAdapter.toJson(writer, value.longitude)
        writer.name("networkId")
        this.nullableIntAdapter.toJson(writer, value.networkId)
        writer.name("systemId")
        this.nullableIntAdapter.toJson(writer, value.systemId)
        writer.endObject()
    }
}
