/*
 * Maps ApplicationDetailsMessage to and from a JSON object with short keys such as "src", "fit"
 * and "lut", plus "time". fromJson scans the object once and routes each known key, by its options
 * index, to one of five shared adapters. It collects the results in locals and then constructs the
 * message in one call. Every app field is nullable, so a missing key and an explicit JSON null
 * both yield null; only "time" rejects null. toJson writes all nine keys in a fixed order.
 */
package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApplicationDetailsMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ApplicationDetailsMessage>() {
  /**
   * Positions here are the when indices in fromJson: "fit" is 3 and feeds installationTime, "lut"
   * is 4 and feeds lastUpdateTime, and "time" is 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("package_name", "app_version", "src", "fit", "lut",
      "app_name", "sign", "hidden_app", "time")

  /**
   * One adapter is shared by packageName, appVersion, source and appName, since all four are
   * nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "packageName")

  /**
   * The boxed Long type lets a JSON null map to a Kotlin null instead of failing as a primitive
   * long would.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "installationTime")

  /**
   * Built as the parameterized type List<String> so that the element type survives erasure when
   * Moshi looks up the adapter.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "sign")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isHidden")

  private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(), "time")

  override fun fromJson(reader: JsonReader): ApplicationDetailsMessage? {
    var packageName: String? = null
    var appVersion: String? = null
    var source: String? = null
    var installationTime: Long? = null
    var lastUpdateTime: Long? = null
    var appName: String? = null
    var sign: List<String>? = null
    var isHidden: Boolean? = null
    var time: TimeSpan? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> packageName = nullableStringAdapter.fromJson(reader)
        1 -> appVersion = nullableStringAdapter.fromJson(reader)
        2 -> source = nullableStringAdapter.fromJson(reader)
        3 -> installationTime = nullableLongAdapter.fromJson(reader)
        4 -> lastUpdateTime = nullableLongAdapter.fromJson(reader)
        5 -> appName = nullableStringAdapter.fromJson(reader)
        6 -> sign = nullableListOfStringAdapter.fromJson(reader)
        7 -> isHidden = nullableBooleanAdapter.fromJson(reader)
        // A JSON null for "time" is an error, unlike every other key in this object; if any key
        // repeats, its last value wins.
        8 -> time = timeAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApplicationDetailsMessage(
        packageName = packageName,
        appVersion = appVersion,
        source = source,
        installationTime = installationTime,
        lastUpdateTime = lastUpdateTime,
        appName = appName,
        sign = sign,
        isHidden = isHidden
    ).apply {
      this.time = time ?: this.time
    }
  }

  override fun toJson(writer: JsonWriter, value: ApplicationDetailsMessage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("package_name")
    nullableStringAdapter.toJson(writer, value.packageName)
    writer.name("app_version")
    nullableStringAdapter.toJson(writer, value.appVersion)
    writer.name("src")
    nullableStringAdapter.toJson(writer, value.source)
    writer.name("fit")
    nullableLongAdapter.toJson(writer, value.installationTime)
    writer.name("lut")
    nullableLongAdapter.toJson(writer, value.lastUpdateTime)
    writer.name("app_name")
    nullableStringAdapter.toJson(writer, value.appName)
    // Null fields are still named here; whether such a key appears in the output depends on the
    // writer's null-serialization setting.
    writer.name("sign")
    nullableListOfStringAdapter.toJson(writer, value.sign)
    writer.name("hidden_app")
    nullableBooleanAdapter.toJson(writer, value.isHidden)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApplicationDetailsMessage)"
}
