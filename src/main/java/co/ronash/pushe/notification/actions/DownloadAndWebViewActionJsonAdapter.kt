/*
 * Moshi adapter mapping DownloadAndWebViewAction to a JSON object with the keys url, dl_url,
 * package_name, open_immediate, notif_title and time_to_install. fromJson stores each recognized
 * value in a local. It then checks the two required strings and builds a first instance from them
 * to pick up the constructor defaults. The returned instance lays everything that was actually
 * read over those defaults. TimeSpan goes through whatever adapter the supplied Moshi provides for
 * that type.
 */
package co.ronash.pushe.notification.actions

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
class DownloadAndWebViewActionJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadAndWebViewAction>() {
    /**
     * Positions in this list are what selectName returns, and branches 0–5 in fromJson depend on
     * this order.
     */
    private val options: Options = Options.of("url", "dl_url", "package_name", "open_immediate",
            "notif_title", "time_to_install")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "webUrl")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "downloadUrl")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "openImmediate")

    private val nullableTimeAdapter: JsonAdapter<TimeSpan?> =
            moshi.adapter(TimeSpan::class.java, emptySet(), "timeToInstall")

    override fun toString(): String = "GeneratedJsonAdapter(${"DownloadAndWebViewAction"})"

    override fun fromJson(reader: JsonReader): co.ronash.pushe.notification.actions.DownloadAndWebViewAction {
        var url: String? = null
        // The *Set flags mark nullable keys that were present, so an explicit null for url,
        // notif_title or time_to_install is kept rather than replaced by the default.
        var urlSet = false
        var downloadUrl: String? = null
        var packageName: String? = null
        // openImmediate is a nullable Boolean so a missing key stays null and can later take the
        // default, which is different from an explicit false.
        var openImmediate: Boolean? = null
        var notifTitle: String? = null
        var notifTitleSet = false
        var timeToInstall: TimeSpan? = null
        var timeToInstallSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    urlSet = true
                }
                1 -> {
                    // Required strings reject an explicit null right away. A missing key is caught
                    // later, when the first instance is built.
                    downloadUrl = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'downloadUrl' was null at ${reader.path}")
                }
                2 -> {
                    packageName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'packageName' was null at ${reader.path}")
                }
                3 -> {
                    openImmediate = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'openImmediate' was null at ${reader.path}")
                }
                4 -> {
                    notifTitle = nullableStringAdapter.fromJson(reader)
                    notifTitleSet = true
                }
                5 -> {
                    timeToInstall = nullableTimeAdapter.fromJson(reader)
                    timeToInstallSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"dl_url":"u"} throws here with "Required property 'packageName' missing". When
        // both keys are present, this instance supplies webUrl null, openImmediate false,
        // notifTitle null and timeToInstall null.
        val result = co.ronash.pushe.notification.actions.DownloadAndWebViewAction(
                downloadUrl = downloadUrl ?: throw JsonDataException("Required property 'downloadUrl' missing at ${reader.path}"),
                packageName = packageName ?: throw JsonDataException("Required property 'packageName' missing at ${reader.path}")
        )
        // downloadUrl and packageName are already non-null at this point, so their ?: fallbacks
        // never apply.
        return co.ronash.pushe.notification.actions.DownloadAndWebViewAction(
                webUrl = if (urlSet) url else result.webUrl,
                downloadUrl = downloadUrl ?: result.downloadUrl,
                packageName = packageName ?: result.packageName,
                openImmediate = openImmediate ?: result.openImmediate,
                notifTitle = if (notifTitleSet) notifTitle else result.notifTitle,
                timeToInstall = if (timeToInstallSet) timeToInstall else result.timeToInstall
        )
    }

    override fun toJson(writer: JsonWriter, value: co.ronash.pushe.notification.actions.DownloadAndWebViewAction?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.webUrl)
        writer.name("dl_url")
        stringAdapter.toJson(writer, value.downloadUrl)
        writer.name("package_name")
        stringAdapter.toJson(writer, value.packageName)
        writer.name("open_immediate")
        booleanAdapter.toJson(writer, value.openImmediate)
        writer.name("notif_title")
        nullableStringAdapter.toJson(writer, value.notifTitle)
        writer.name("time_to_install")
        nullableTimeAdapter.toJson(writer, value.timeToInstall)
        writer.endObject()
    }
}
