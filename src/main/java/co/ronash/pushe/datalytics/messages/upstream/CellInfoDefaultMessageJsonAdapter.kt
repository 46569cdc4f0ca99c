/*
 * Converts CellInfoDefaultMessage to and from JSON with Moshi, reading cellsInfo as a list of
 * strings and time as a TimeSpan. The list goes to the constructor, while time is set afterwards
 * on the built object, because the constructor does not take it. Writing names both keys,
 * cellsInfo first, and takes time from the message's current time property.
 */
package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CellInfoDefaultMessageJsonAdapter(moshi: Moshi): JsonAdapter<CellInfoDefaultMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cellsInfo", "time")

    /**
     * The parameterized type lets Moshi resolve an adapter for List<String> rather than for a raw
     * List.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "cellInfo")

    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter<TimeSpan>(TimeSpan::class.java, setOf(), "time")

    override fun toString(): String = "GeneratedJsonAdapter(CellInfoDefaultMessage)"

    override fun fromJson(reader: JsonReader): CellInfoDefaultMessage {
        reader.beginObject()
        var cellInfo: List<String>? = null
        var time: TimeSpan? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cellInfo = listOfStringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'cellInfo' was null at ${reader.path}")
                }
                1 -> {
                    // A null time is rejected rather than stored, so after the loop a null local
                    // can only mean the key was absent.
                    time = timeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CellInfoDefaultMessage(cellInfo ?: throw JsonDataException("Required property 'cellInfo' missing at ${reader.path}")).apply {
            // With no time key, the property keeps whatever value the object held after
            // construction; for example, {"cellsInfo":["a"]} parses with the default time.
            this.time = time ?: this.time
        }
    }

    override fun toJson(writer: JsonWriter, value: CellInfoDefaultMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cellsInfo")
        this.listOfStringAdapter.toJson(writer, value.cellInfo)
        writer.name("time")
        this.timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }
}
