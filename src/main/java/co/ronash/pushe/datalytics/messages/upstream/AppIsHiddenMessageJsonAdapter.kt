/*
 * Reads and writes AppIsHiddenMessage as a JSON object with the keys "hidden_app" and "time",
 * which map to appIsHidden and the inherited time. fromJson walks the object once, matches each
 * key against options, hands each value to the boolean or TimeSpan adapter, and then builds the
 * message. toJson writes both keys in a fixed order.
 */
package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppIsHiddenMessageJsonAdapter(moshi: Moshi) : JsonAdapter<AppIsHiddenMessage>() {
  /**
   * The index in this list is what selectName returns, so its order must match the when branches
   * in fromJson: 0 is "hidden_app" and 1 is "time".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hidden_app", "time")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "appIsHidden")

  private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(), "time")

  override fun fromJson(reader: JsonReader): AppIsHiddenMessage? {
    var appIsHidden: Boolean? = null
    var time: TimeSpan? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once, and if the key repeats, the last value wins.
        0 -> appIsHidden = booleanAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'appIsHidden' was null at ${reader.path}")
        1 -> time = timeAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppIsHiddenMessage(
        appIsHidden ?: throw JsonDataException("Required property 'appIsHidden' missing at ${reader.path}")
    ).apply {
      // When "time" is absent, the value set by the constructor is kept rather than overwritten.
      this.time = time ?: this.time
    }
  }

  override fun toJson(writer: JsonWriter, value: AppIsHiddenMessage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hidden_app")
    booleanAdapter.toJson(writer, value.appIsHidden)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AppIsHiddenMessage)"
}
