/*
 * Reads and writes UpdateConfigMessage JSON through Moshi, using a map adapter for update and a
 * list adapter for remove. fromJson rejects an explicit null for either key but lets a missing key
 * take the class default, and toJson always writes both keys.
 */
package co.ronash.pushe.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UpdateConfigMessageJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateConfigMessage>() {
  /**
   * Index 0 is update and index 1 is remove, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("update", "remove")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "updateValues")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "removeValues")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UpdateConfigMessage").append(')') }

  override fun fromJson(reader: JsonReader): UpdateConfigMessage {
    reader.beginObject()
    var updateValues: Map<String, String>? = null
    var removeValues: List<String>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails here and the error names the JSON path: {"update":null} throws,
          // while {} does not.
          updateValues = mapOfStringStringAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'updateValues' was null at " +
                    reader.path)
        }
        1 -> {
          removeValues = listOfStringAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'removeValues' was null at " + reader.path)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also discards nested objects or arrays under an unknown key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A default instance supplies an empty map or list for any key that was absent from the input.
    val result = UpdateConfigMessage()
    return UpdateConfigMessage(updateValues = updateValues ?: result.updateValues,
        removeValues = removeValues ?: result.removeValues)
  }

  override fun toJson(writer: JsonWriter, value: UpdateConfigMessage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("update")
    mapOfStringStringAdapter.toJson(writer, value.updateValues)
    writer.name("remove")
    listOfStringAdapter.toJson(writer, value.removeValues)
    writer.endObject()
  }
}
