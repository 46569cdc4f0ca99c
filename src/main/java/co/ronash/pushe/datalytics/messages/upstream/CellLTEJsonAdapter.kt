/*
 * Converts an LTE cell record between JSON and CellLTE using Moshi, with keys ci, mcc, mnc, pci
 * and tac matching the property names. Every field is a nullable Int handled by one shared
 * adapter, so none is required, and a missing key and a JSON null both leave the field null.
 * Reading fills locals in one pass and calls the constructor after endObject, and writing names
 * all five keys in the options order.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CellLTEJsonAdapter(moshi: Moshi): JsonAdapter<CellLTE>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ci", "mcc", "mnc", "pci", "tac")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, setOf(), "ci")

    override fun toString(): String = "GeneratedJsonAdapter(CellLTE)"

    override fun fromJson(reader: JsonReader): CellLTE {
        reader.beginObject()
        var ci: Int? = null
        var mcc: Int? = null
        var mnc: Int? = null
        var pci: Int? = null
        var tac: Int? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, from 0 for ci through 4 for tac; a key
            // outside the list yields -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    ci = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    mcc = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    mnc = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    pci = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    tac = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CellLTE(ci, mcc, mnc, pci, tac)
    }

    override fun toJson(writer: JsonWriter, value: CellLTE?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ci")
        this.nullableIntAdapter.toJson(writer, value.ci)
        writer.name("mcc")
        this.nullableIntAdapter.toJson(writer, value.mcc)
        writer.name("mnc")
        this.nullableIntAdapter.toJson(writer, value.mnc)
        writer.name("pci")
        this.nullableIntAdapter.toJson(writer, value.pci)
        writer.name("tac")
        this.nullableIntAdapter.toJson(writer, value.tac)
        writer.endObject()
    }
}
