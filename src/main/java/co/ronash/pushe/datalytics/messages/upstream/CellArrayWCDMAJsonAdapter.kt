/*
 * Converts a WCDMA cell record between JSON and CellArrayWCDMA using Moshi. Reading walks the
 * object's keys once and hands each known value to a nested adapter for CellWCDMA, SSP or Boolean.
 * The object is built only after the whole JSON object is consumed, and writing names the same
 * three keys in a fixed order. The JSON keys differ from the Kotlin property names, so the options
 * list and the written names must be kept in step.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CellArrayWCDMAJsonAdapter(moshi: Moshi): JsonAdapter<CellArrayWCDMA>() {
    /**
     * Each string's index here is the branch number in fromJson, so reordering these strings
     * without reordering the when branches would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CellIdentityWcmda", "CellSignalStrengthWcmda", "registered")

    private val cellWCDMAAdapter: JsonAdapter<CellWCDMA> = moshi.adapter<CellWCDMA>(CellWCDMA::class.java, setOf(), "cellIdentityLte")

    private val sSPAdapter: JsonAdapter<SSP> = moshi.adapter<SSP>(SSP::class.java, setOf(), "cellSignalStrengthLte")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, setOf(), "registered")

    override fun toString(): String = "GeneratedJsonAdapter(CellArrayWCDMA)"

    override fun fromJson(reader: JsonReader): CellArrayWCDMA {
        reader.beginObject()
        var cellIdentityLte: CellWCDMA? = null
        var cellSignalStrengthLte: SSP? = null
        var registered: Boolean? = null
        // Separates an explicit JSON null from an absent key: {"registered": null} sets the
        // property to null, while an object with no registered key keeps the value CellArrayWCDMA
        // already had after construction.
        var `registered$isSet` = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cellIdentityLte = cellWCDMAAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'cellIdentityLte' was null at ${reader.path}")
                }
                1 -> {
                    cellSignalStrengthLte = sSPAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'cellSignalStrengthLte' was null at ${reader.path}")
                }
                2 -> {
                    registered = nullableBooleanAdapter.fromJson(reader)
                    `registered$isSet` = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both nested values are required: a key holding null fails inside the loop, and a missing
        // key fails here, each with the reader's path in the message.
        return CellArrayWCDMA(cellIdentityLte ?: throw JsonDataException("Required property 'cellIdentityLte' missing at ${reader.path}"), cellSignalStrengthLte ?: throw JsonDataException("Required property 'cellSignalStrengthLte' missing at ${reader.path}")).apply {
            this.registered = if (`registered$isSet`) registered else this.registered
        }
    }

    override fun toJson(writer: JsonWriter, value: CellArrayWCDMA?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CellIdentityWcmda")
        this.cellWCDMAAdapter.toJson(writer, value.cellIdentityLte)
        writer.name("CellSignalStrengthWcmda")
        this.sSPAdapter.toJson(writer, value.cellSignalStrengthLte)
        writer.name("registered")
        this.nullableBooleanAdapter.toJson(writer, value.registered)
        writer.endObject()
    }
}
