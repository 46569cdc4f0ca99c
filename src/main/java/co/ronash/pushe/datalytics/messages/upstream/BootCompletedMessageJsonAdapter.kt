/*
 * Serializes BootCompletedMessage, which has no fields of its own, as a JSON object carrying only
 * "time". fromJson accepts any object and skips every other key, and toJson writes exactly that
 * one key.
 */
package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BootCompletedMessageJsonAdapter(moshi: Moshi) : JsonAdapter<BootCompletedMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("time")

  private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(), "time")

  override fun fromJson(reader: JsonReader): BootCompletedMessage? {
    var time: TimeSpan? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> time = timeAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key other than "time" is skipped along with its value, so even {} or {"a":1}
          // produce a message.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BootCompletedMessage().apply {
      // Without a "time" key the constructor's value stays; a JSON null for that key has already
      // failed above.
      this.time = time ?: this.time
    }
  }

  override fun toJson(writer: JsonWriter, value: BootCompletedMessage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BootCompletedMessage)"
}
