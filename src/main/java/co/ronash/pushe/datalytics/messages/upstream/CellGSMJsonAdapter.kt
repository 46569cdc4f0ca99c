/*
 * Converts a GSM cell record between JSON and CellGSM using Moshi, with JSON keys matching the
 * property names cid, mcc, mnc and lac. One nullable Int adapter serves all four fields, so absent
 * keys and explicit nulls both end as null and no key is required. Values are gathered in locals
 * during a single pass over the object and passed to the constructor after endObject.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CellGSMJsonAdapter(moshi: Moshi): JsonAdapter<CellGSM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cid", "mcc", "mnc", "lac")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, setOf(), "cid")

    override fun toString(): String = "GeneratedJsonAdapter(CellGSM)"

    override fun fromJson(reader: JsonReader): CellGSM {
        reader.beginObject()
        var cid: Int? = null
        var mcc: Int? = null
        var mnc: Int? = null
        var lac: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cid = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    mcc = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    mnc = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    lac = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // Covers keys outside the options list; skipName must come before skipValue
                    // because selectName leaves an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CellGSM(cid, mcc, mnc, lac)
    }

    override fun toJson(writer: JsonWriter, value: CellGSM?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cid")
        this.nullableIntAdapter.toJson(writer, value.cid)
        writer.name("mcc")
        this.nullableIntAdapter.toJson(writer, value.mcc)
        writer.name("mnc")
        this.nullableIntAdapter.toJson(writer, value.mnc)
        writer.name("lac")
        this.nullableIntAdapter.toJson(writer, value.lac)
        writer.endObject()
    }
}
