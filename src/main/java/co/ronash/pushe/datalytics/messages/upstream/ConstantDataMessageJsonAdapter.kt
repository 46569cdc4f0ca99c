/*
 * Converts a ConstantDataMessage to and from a JSON object with brand, model, screen and time
 * keys. fromJson requires the three strings to be present and non-null, and throws
 * JsonDataException otherwise. The time key is not a constructor parameter, so it is applied after
 * the message is built. toJson writes all four keys in a fixed order and reads time from the
 * message itself.
 */
package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstantDataMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ConstantDataMessage>() {
  /**
   * Indexes 0 to 3 match the when branches in fromJson; "time" is last because it is set outside
   * the constructor.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "model", "screen",
      "time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "brand")

  private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(), "time")

  override fun fromJson(reader: JsonReader): ConstantDataMessage {
    var brand: String? = null
    var model: String? = null
    var screen: String? = null
    var time: TimeSpan? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, reporting the key's path, before the missing-key
        // check further down can run.
        0 -> brand = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'brand' was null at ${reader.path}")
        1 -> model = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'model' was null at ${reader.path}")
        2 -> screen = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'screen' was null at ${reader.path}")
        3 -> time = timeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so for example {"brand":"x","model":"y"}
    // fails with "Required property 'screen' missing".
    return ConstantDataMessage(
        brand = brand ?: throw JsonDataException("Required property 'brand' missing at ${reader.path}"),
        model = model ?: throw JsonDataException("Required property 'model' missing at ${reader.path}"),
        screen = screen ?: throw JsonDataException("Required property 'screen' missing at ${reader.path}")
    ).apply {
      // With no time key, the property keeps the value the newly built message already holds
      // instead of being set to null.
      this.time = time ?: this.time
    }
  }

  override fun toJson(writer: JsonWriter, value: ConstantDataMessage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("model")
    stringAdapter.toJson(writer, value.model)
    writer.name("screen")
    stringAdapter.toJson(writer, value.screen)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ConstantDataMessage)"
}
