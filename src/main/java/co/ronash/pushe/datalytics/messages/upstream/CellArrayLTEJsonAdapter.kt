/*
 * Serialises CellArrayLTE to JSON and back with Moshi, mapping "CellIdentityLte" and
 * "CellSignalStrengthLte" to the two constructor properties and "registered" to the inherited
 * mutable flag. Parsing reads fields in any order into nullable locals, fails on a null or missing
 * identity or strength, builds the object from those two and then applies registered only if its
 * key appeared. Writing outputs the three keys in fixed order, delegating each value to an adapter
 * resolved from Moshi when this adapter is created.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CellArrayLTEJsonAdapter(moshi: Moshi) : JsonAdapter<CellArrayLTE>() {

    /**
     * The list position of each name becomes the selectName result used by the when below, so the
     * two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CellIdentityLte", "CellSignalStrengthLte", "registered")

    /**
     * The third argument is the property name Moshi puts into its error message if no adapter for
     * CellLTE can be found.
     */
    private val cellLTEAdapter: JsonAdapter<CellLTE> = moshi.adapter(CellLTE::class.java, kotlin.collections.emptySet(), "cellIdentityLte")
    private val sSPAdapter: JsonAdapter<SSP> = moshi.adapter(SSP::class.java, kotlin.collections.emptySet(), "cellSignalStrengthLte")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "registered")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CellArrayLTE)"
    }

    override fun fromJson(reader: JsonReader): co.ronash.pushe.datalytics.messages.upstream.CellArrayLTE {
            var cellIdentityLte: CellLTE? = null
            var cellSignalStrengthLte: SSP? = null
            var registered: kotlin.Boolean? = null
            // Lets fromJson tell an explicit null from a missing key, because registered alone is
            // null in both cases.
            var registered_set = false
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Skipping both name and value keeps the reader aligned on the next key
                        // when unknown fields are present.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        // Fails fast on a JSON null for a non-null property. With duplicate keys,
                        // the last occurrence is kept.
                        cellIdentityLte = cellLTEAdapter.fromJson(reader)
                        if (cellIdentityLte == null) {
                            throw JsonDataException("Non-null value 'cellIdentityLte' was null at ${reader.path}")
                        }
                    }
                    1 -> {
                        cellSignalStrengthLte = sSPAdapter.fromJson(reader)
                        if (cellSignalStrengthLte == null) {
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
            // Only after the whole object is consumed can absence be known.
            // {"CellIdentityLte":{...}} without a strength key throws on cellSignalStrengthLte.
            if (cellIdentityLte == null) {
                throw JsonDataException("Required property 'cellIdentityLte' missing at ${reader.path}")
            }
            if (cellSignalStrengthLte == null) {
                throw JsonDataException("Required property 'cellSignalStrengthLte' missing at ${reader.path}")
            }
            val __result = co.ronash.pushe.datalytics.messages.upstream.CellArrayLTE(
                    cellIdentityLte,
                    cellSignalStrengthLte)
            // Assigning after construction is required because registered is not a constructor
            // parameter. A missing key preserves the default that CellArray sets.
            return __result.apply {
                this.registered = if (registered_set) registered else this.registered
            }
        }

    override fun toJson(writer: JsonWriter, value: co.ronash.pushe.datalytics.messages.upstream.CellArrayLTE?) {
            // Non-null values only; wrap with nullSafe() to accept null.
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("CellIdentityLte")
            cellLTEAdapter.toJson(writer, value.cellIdentityLte)
            writer.name("CellSignalStrengthLte")
            sSPAdapter.toJson(writer, value.cellSignalStrengthLte)
            writer.name("registered")
            // With serializeNulls off, a null registered causes the pending "registered" name to
            // be omitted rather than written as null.
            nullableBooleanAdapter.toJson(writer, value.registered)
            writer.endObject()
        }
}
