/*
 * Converts AppUninstallMessage to and from a JSON object holding "package_name" and "time".
 * fromJson reads the keys in any order, matches them by index against options, and hands each
 * value to the String or TimeSpan adapter. It builds the message only after the whole object is
 * read. toJson emits the two keys in a fixed order.
 */
package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppUninstallMessageJsonAdapter(moshi: Moshi) : JsonAdapter<AppUninstallMessage>() {
  /**
   * selectName returns 0 for "package_name" and 1 for "time", and the when in fromJson relies on
   * this numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("package_name", "time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "packageName")

  private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(), "time")

  override fun fromJson(reader: JsonReader): AppUninstallMessage? {
    var packageName: String? = null
    var time: TimeSpan? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> packageName = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'packageName' was null at ${reader.path}")
        1 -> time = timeAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key such as "extra": 5 is dropped together with its whole value, nested or
          // not, so the loop stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // packageName is required, so an object without "package_name" fails here, after the whole
    // object has already been consumed.
    return AppUninstallMessage(
        packageName ?: throw JsonDataException("Required property 'packageName' missing at ${reader.path}")
    ).apply {
      this.time = time ?: this.time
    }
  }

  override fun toJson(writer: JsonWriter, value: AppUninstallMessage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("package_name")
    stringAdapter.toJson(writer, value.packageName)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AppUninstallMessage)"
}
