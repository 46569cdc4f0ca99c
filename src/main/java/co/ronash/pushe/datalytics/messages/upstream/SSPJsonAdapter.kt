/*
 * Converts an SSP to and from a JSON object. fromJson accepts any subset of the three integer keys
 * and leaves absent ones null. It requires original to be present and non-null, and otherwise
 * throws JsonDataException with the reader's path. Unknown keys are skipped, and toJson writes the
 * four keys in a fixed order.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SSPJsonAdapter(moshi: Moshi) : JsonAdapter<SSP>() {
  /**
   * Index order drives the branches in fromJson: 0 level, 1 dbm, 2 asuLevel, 3 original.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("level", "dbm", "asuLevel",
      "original")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "level")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "original")

  override fun fromJson(reader: JsonReader): SSP {
    var level: Int? = null
    var dbm: Int? = null
    var asuLevel: Int? = null
    var original: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> level = nullableIntAdapter.fromJson(reader)
        1 -> dbm = nullableIntAdapter.fromJson(reader)
        2 -> asuLevel = nullableIntAdapter.fromJson(reader)
        // A JSON null for original fails here, while a missing original fails only when the SSP is
        // built after endObject.
        3 -> original = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'original' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"level":2,"original":"s"} yields level 2 with dbm and asuLevel null, and a
    // repeated key keeps its last value.
    return SSP(
        level = level,
        dbm = dbm,
        asuLevel = asuLevel,
        original = original ?: throw JsonDataException("Required property 'original' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: SSP?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("level")
    // A null integer is passed to the nullable adapter as is; the writer's serializeNulls setting
    // decides whether the key appears with null or is dropped.
    nullableIntAdapter.toJson(writer, value.level)
    writer.name("dbm")
    nullableIntAdapter.toJson(writer, value.dbm)
    writer.name("asuLevel")
    nullableIntAdapter.toJson(writer, value.asuLevel)
    writer.name("original")
    stringAdapter.toJson(writer, value.original)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SSP)"
}
