/*
 * Converts ApplicationDetail to and from JSON through Moshi, handing each field to a nullable
 * adapter that is built once from the given Moshi instance. fromJson walks the object's names,
 * matches each one by index against options and gathers the values in locals before building the
 * result; toJson writes all eight keys in a fixed order. Unknown keys are skipped, so extra fields
 * in the input do not break parsing.
 */
package co.ronash.pushe.messages.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApplicationDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ApplicationDetail>() {
  /**
   * The order of these names fixes the indexes that selectName returns and that the when branches
   * below match, so reordering one without the other would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("package_name",
      "app_version", "src", "fit", "lut", "app_name", "sign", "hidden_app")

  /**
   * One string adapter serves packageName, appVersion, source and appName; the last argument only
   * names a property for error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "packageName")

  /**
   * Uses the boxed Long type so that a JSON null reads as null rather than failing as a primitive;
   * fit and lut share it.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "installationTime")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "sign")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isHidden")

  /**
   * The capacity 44 is the exact length of the built string.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ApplicationDetail").append(')') }

  override fun fromJson(reader: JsonReader): ApplicationDetail {
    reader.beginObject()
    var packageName: String? = null
    var appVersion: String? = null
    var source: String? = null
    var installationTime: Long? = null
    var lastUpdateTime: Long? = null
    var appName: String? = null
    var sign: List<String>? = null
    var isHidden: Boolean? = null
    // The Set flags record that a key appeared, even with a null value, so the build step can tell
    // an explicit null from a missing key; packageName has no flag because it falls back through
    // null coalescing instead.
    var appVersionSet = false
    var sourceSet = false
    var installationTimeSet = false
    var lastUpdateTimeSet = false
    var appNameSet = false
    var signSet = false
    var isHiddenSet = false

    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          packageName = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          appVersion = nullableStringAdapter.fromJson(reader)
          appVersionSet = true
        }
        2 -> {
          source = nullableStringAdapter.fromJson(reader)
          sourceSet = true
        }
        3 -> {
          installationTime = nullableLongAdapter.fromJson(reader)
          installationTimeSet = true
        }
        4 -> {
          lastUpdateTime = nullableLongAdapter.fromJson(reader)
          lastUpdateTimeSet = true
        }
        5 -> {
          appName = nullableStringAdapter.fromJson(reader)
          appNameSet = true
        }
        6 -> {
          sign = nullableListOfStringAdapter.fromJson(reader)
          signSet = true
        }
        7 -> {
          isHidden = nullableBooleanAdapter.fromJson(reader)
          isHiddenSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This default-filled instance supplies values for keys that never appeared; for input
    // {"package_name":"a"}, appVersion comes from result and so is null.
    val result = ApplicationDetail(
        packageName = packageName)
    // result.packageName is the same local passed in above, so a missing key and a null key both
    // give null.
    return ApplicationDetail(packageName = packageName ?: result.packageName,
        appVersion = if (appVersionSet) appVersion else result.appVersion,
        source = if (sourceSet) source else result.source,
        installationTime = if (installationTimeSet) installationTime else result.installationTime,
        lastUpdateTime = if (lastUpdateTimeSet) lastUpdateTime else result.lastUpdateTime,
        appName = if (appNameSet) appName else result.appName,
        sign = if (signSet) sign else result.sign,
        isHidden = if (isHiddenSet) isHidden else result.isHidden)
  }

  override fun toJson(writer: JsonWriter, value: ApplicationDetail?) {
    // A null object is rejected rather than written as JSON null; wrapping the adapter with
    // nullSafe() handles that case.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each key is written even when its value is null; whether such pairs reach the output depends
    // on the writer's serializeNulls setting.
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
    writer.name("sign")
    nullableListOfStringAdapter.toJson(writer, value.sign)
    writer.name("hidden_app")
    nullableBooleanAdapter.toJson(writer, value.isHidden)
    writer.endObject()
  }
}
