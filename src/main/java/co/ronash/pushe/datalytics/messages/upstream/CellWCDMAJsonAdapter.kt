/*
 * Reads and writes a CellWCDMA as a JSON object with five optional integer keys: cid, mcc, mnc,
 * psc and lac. Both directions use one nullable Int adapter taken from the Moshi instance.
 * fromJson gathers each key into a local variable and builds the object only after the JSON object
 * is closed.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CellWCDMAJsonAdapter(moshi: Moshi) : JsonAdapter<CellWCDMA>() {
  /**
   * Order matters: selectName returns the index of the matched name in this list, and the when
   * branches in fromJson rely on 0 for cid through 4 for lac.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cid", "mcc", "mnc", "psc", "lac")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "cid")

  override fun fromJson(reader: JsonReader): CellWCDMA {
    var cid: Int? = null
    var mcc: Int? = null
    var mnc: Int? = null
    var psc: Int? = null
    var lac: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an absent key leaves its field null, so
      // {} yields a CellWCDMA with all five fields null.
      when (reader.selectName(options)) {
        0 -> cid = nullableIntAdapter.fromJson(reader)
        1 -> mcc = nullableIntAdapter.fromJson(reader)
        2 -> mnc = nullableIntAdapter.fromJson(reader)
        3 -> psc = nullableIntAdapter.fromJson(reader)
        4 -> lac = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CellWCDMA(
        cid = cid,
        mcc = mcc,
        mnc = mnc,
        psc = psc,
        lac = lac
    )
  }

  override fun toJson(writer: JsonWriter, value: CellWCDMA?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cid")
    // A null field goes through the nullable adapter as JSON null; whether the name and the null
    // appear in the output follows the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value.cid)
    writer.name("mcc")
    nullableIntAdapter.toJson(writer, value.mcc)
    writer.name("mnc")
    nullableIntAdapter.toJson(writer, value.mnc)
    writer.name("psc")
    nullableIntAdapter.toJson(writer, value.psc)
    writer.name("lac")
    nullableIntAdapter.toJson(writer, value.lac)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CellWCDMA)"
}
