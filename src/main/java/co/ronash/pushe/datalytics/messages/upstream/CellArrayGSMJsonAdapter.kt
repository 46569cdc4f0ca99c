/*
 * Reads and writes CellArrayGSM as JSON through Moshi, pairing the keys "CellIdentityGsm",
 * "CellSignalStrengthGsm" and "registered" with the cellIdentityLte, cellSignalStrengthLte and
 * inherited registered properties. fromJson gathers values in one pass, rejects a null or missing
 * identity or signal strength, constructs the object from those two and then assigns registered
 * when the key was seen. toJson writes the three keys in a fixed order using the delegate adapters
 * created in the constructor.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CellArrayGSMJsonAdapter(moshi: Moshi) : JsonAdapter<CellArrayGSM>() {

    /**
     * Index order here (identity 0, signal strength 1, registered 2) must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CellIdentityGsm", "CellSignalStrengthGsm", "registered")

    private val cellGSMAdapter: JsonAdapter<CellGSM> = moshi.adapter(CellGSM::class.java, kotlin.collections.emptySet(), "cellIdentityLte")
    private val sSPAdapter: JsonAdapter<SSP> = moshi.adapter(SSP::class.java, kotlin.collections.emptySet(), "cellSignalStrengthLte")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "registered")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CellArrayGSM)"
    }

    override fun fromJson(reader: JsonReader): CellArrayGSM {
            var cellIdentityGsm: CellGSM? = null
            var cellSignalStrengthGsm: SSP? = null
            var registered: kotlin.Boolean? = null
            // Records whether "registered" appeared at all, so that an explicit null can overwrite
            // the default while an absent key does not.
            var registered_set : Boolean = false
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Any key outside the three known names is consumed and ignored.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        // An explicit null throws right away, naming the reader path. A repeated
                        // key replaces the earlier value.
                        cellIdentityGsm = cellGSMAdapter.fromJson(reader)
                        if (cellIdentityGsm == null) {
                            throw JsonDataException("Non-null value 'cellIdentityLte' was null at ${reader.path}")
                        }
                    }
                    1 -> {
                        cellSignalStrengthGsm = sSPAdapter.fromJson(reader)
                        if (cellSignalStrengthGsm == null) {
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
            // Catches keys that never appeared. For example, an empty object {} fails here on
            // cellIdentityLte before signal strength is checked.
            if (cellIdentityGsm == null) {
                throw JsonDataException("Required property 'cellIdentityLte' missing at ${reader.path}")
            }
            if (cellSignalStrengthGsm == null) {
                throw JsonDataException("Required property 'cellSignalStrengthLte' missing at ${reader.path}")
            }
            val __result = CellArrayGSM(
                    cellIdentityGsm,
                    cellSignalStrengthGsm)
            // registered is a mutable property outside the constructor, so it is set on the built
            // object. It is overwritten only when the key was read, even if its value was null.
            return __result.apply {
                this.registered = if (registered_set) registered else this.registered
            }
        }

    override fun toJson(writer: JsonWriter, value: CellArrayGSM?) {
            // Null input is refused; nullSafe() is the way to write nullable CellArrayGSM values.
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("CellIdentityGsm")
            cellGSMAdapter.toJson(writer, value.cellIdentityLte)
            writer.name("CellSignalStrengthGsm")
            sSPAdapter.toJson(writer, value.cellSignalStrengthLte)
            writer.name("registered")
            // A null registered produces "registered":null only when the writer serializes nulls;
            // otherwise the key is left out.
            nullableBooleanAdapter.toJson(writer, value.registered)
            writer.endObject()
        }
}
