/*
 * Converts CellArrayCDMA objects to and from JSON with Moshi. The JSON keys "CellIdentityCdma",
 * "CellSignalStrengthCdma" and "registered" map onto the cellIdentityLte, cellSignalStrengthLte
 * and registered properties. Reading collects values into locals while walking the object, checks
 * that both required parts arrived, builds the object and only then applies registered, which is
 * not a constructor parameter. Writing emits the same three keys in fixed order through delegate
 * adapters fetched once from the Moshi instance.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CellArrayCDMAJsonAdapter(moshi: Moshi) : JsonAdapter<CellArrayCDMA>() {

    /**
     * The position of each name is the index selectName returns: 0 identity, 1 signal strength, 2
     * registered. Reordering this list without changing the when branches would send values into
     * the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CellIdentityCdma", "CellSignalStrengthCdma", "registered")
    /**
     * The last argument names the property in Moshi's lookup error messages, which is why it reads
     * cellIdentityLte even though the JSON key is CellIdentityCdma.
     */
    private val cellCDMAAdapter: JsonAdapter<CellCDMA> = moshi.adapter(CellCDMA::class.java, kotlin.collections.emptySet(), "cellIdentityLte")
    private val sSPAdapter: JsonAdapter<SSP> = moshi.adapter(SSP::class.java, kotlin.collections.emptySet(), "cellSignalStrengthLte")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "registered")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CellArrayCDMA)"
    }

    override fun fromJson(reader: JsonReader): CellArrayCDMA {
            var cellIdentityCdma: CellCDMA? = null
            var cellSignalStrengthCdma: SSP? = null
            var registered: kotlin.Boolean? = null
            // Separates "key present with a null value" from "key absent", since registered is
            // null in both cases.
            var registered_set = false
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unknown keys are skipped, name and value together, so extra fields in
                        // the input never cause a failure.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        // A JSON null here throws immediately with the reader path. If the key
                        // appears twice, the later value overwrites the earlier one.
                        cellIdentityCdma = cellCDMAAdapter.fromJson(reader)
                        if (cellIdentityCdma == null) {
                            throw JsonDataException("Non-null value 'cellIdentityLte' was null at ${reader.path}")
                        }
                    }
                    1 -> {
                        cellSignalStrengthCdma = sSPAdapter.fromJson(reader)
                        if (cellSignalStrengthCdma == null) {
                            throw JsonDataException("Non-null value 'cellSignalStrengthLte' was null at ${reader.path}")
                        }
                    }
                    2 -> {
                        registered = nullableBooleanAdapter.fromJson(reader)
                        registered_set = true
                    }
                }
            }
            reader.endObject()
            // Runs after endObject so that a key that never appeared is reported. For example,
            // {"CellSignalStrengthCdma":{...}} alone throws "Required property 'cellIdentityLte'
            // missing".
            if (cellIdentityCdma == null) {
                throw JsonDataException("Required property 'cellIdentityLte' missing at ${reader.path}")
            }
            if (cellSignalStrengthCdma == null) {
                throw JsonDataException("Required property 'cellSignalStrengthLte' missing at ${reader.path}")
            }
            val __result = CellArrayCDMA(
                    cellIdentityCdma,
                    cellSignalStrengthCdma)
            // {"registered":null} sets the property to null, while a missing key leaves whatever
            // value CellArray gives it on construction.
            return __result.apply {
                this.registered = if (registered_set) registered else this.registered
            }
        }

    override fun toJson(writer: JsonWriter, value: CellArrayCDMA?) {
            // Accepts only non-null values; callers that may hold null must wrap this adapter with
            // nullSafe().
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("CellIdentityCdma")
            cellCDMAAdapter.toJson(writer, value.cellIdentityLte)
            writer.name("CellSignalStrengthCdma")
            sSPAdapter.toJson(writer, value.cellSignalStrengthLte)
            writer.name("registered")
            // When registered is null, Moshi's JsonWriter keeps the "registered" key only if
            // serializeNulls is on; otherwise the name is dropped from the output.
            nullableBooleanAdapter.toJson(writer, value.registered)
            writer.endObject()
        }
}
