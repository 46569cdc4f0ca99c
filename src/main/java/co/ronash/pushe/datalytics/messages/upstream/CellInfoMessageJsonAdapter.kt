/*
 * Converts CellInfoMessage to and from JSON with Moshi. cellsInfo is a list whose elements Moshi
 * decodes with whatever adapter it resolves for CellArray, and time is a TimeSpan. Parsing accepts
 * the keys in any order, builds the message from the list once the object closes, then overwrites
 * time only when the JSON supplied it. Writing emits cellsInfo and then time.
 */
package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CellInfoMessageJsonAdapter(moshi: Moshi): JsonAdapter<CellInfoMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cellsInfo", "time")

    private val listOfCellArrayAdapter: JsonAdapter<List<CellArray>> = moshi.adapter<List<CellArray>>(Types.newParameterizedType(List::class.java, CellArray::class.java), setOf(), "cellInfo")

    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter<TimeSpan>(TimeSpan::class.java, setOf(), "time")

    override fun toString(): String = "GeneratedJsonAdapter(CellInfoMessage)"

    override fun fromJson(reader: JsonReader): CellInfoMessage {
        reader.beginObject()
        var cellInfo: List<CellArray>? = null
        var time: TimeSpan? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Both a null and a missing cellsInfo end in JsonDataException, so a message
                    // always has a list, though {"cellsInfo":[]} still gives an empty one.
                    cellInfo = listOfCellArrayAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'cellInfo' was null at ${reader.path}")
                }
                1 -> {
                    time = timeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CellInfoMessage(cellInfo ?: throw JsonDataException("Required property 'cellInfo' missing at ${reader.path}")).apply {
            // The local is null only when the key was absent, since a JSON null for time throws
            // above; the property then keeps its post-construction value.
            this.time = time ?: this.time
        }
    }

    override fun toJson(writer: JsonWriter, value: CellInfoMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cellsInfo")
        this.listOfCellArrayAdapter.toJson(writer, value.cellInfo)
        writer.name("time")
        this.timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }
}
