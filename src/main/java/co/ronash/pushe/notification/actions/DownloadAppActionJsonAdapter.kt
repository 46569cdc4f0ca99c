/*
 * Converts DownloadAppAction to and from JSON objects whose keys are the snake_case names listed
 * in options. fromJson accepts keys in any order and skips unknown ones. It requires dl_url and
 * package_name and fills any absent optional field from a default instance. toJson hands all five
 * keys to the writer. The per-type adapters are fetched from the Moshi instance once, at
 * construction, and both directions share them.
 */
package co.ronash.pushe.notification.actions

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DownloadAppActionJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadAppAction>() {

    /**
     * The order here fixes the indices that selectName returns: 0 is dl_url and 4 is
     * time_to_install, matching the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("dl_url",
            "package_name",
            "open_immediate",
            "notif_title",
            "time_to_install")

    private val stringAdapter = moshi.adapter<String>(String::class.java,
            emptySet(), "downloadUrl")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "openImmediate")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java,
            emptySet(), "fileTitle")

    private val nullableTimeAdapter = moshi.adapter<TimeSpan>(TimeSpan::class.java,
            emptySet(), "timeToInstall")

    override fun fromJson(reader: JsonReader): DownloadAppAction {
        var downloadUrl: String? = null
        var packageName: String? = null
        var openImmediate: Boolean? = null
        var fileTitle: String? = null
        var timeToInstall: TimeSpan? = null

        // Both an absent key and an explicit null leave the value null, so these flags record
        // which of the two happened.
        var fileTitleSet = false
        var timeToInstallSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options. That name and its whole value are
            // skipped, so extra fields in the payload do not stop parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    downloadUrl = stringAdapter.fromJson(reader)
                    // A required key that is present with a null value is rejected here. Keys that
                    // never appear are caught by the checks after endObject.
                    if (downloadUrl == null)
                        throw JsonDataException("Non-null value 'downloadUrl' was null at ${reader.path}")
                }

                1 -> {
                    packageName = stringAdapter.fromJson(reader)
                    if (packageName == null)
                        throw JsonDataException("Non-null value 'packageName' was null at ${reader.path}")
                }

                2 -> {
                    openImmediate = booleanAdapter.fromJson(reader)
                    // An explicit null for open_immediate throws. A missing open_immediate key
                    // falls back to the constructor default of true.
                    if (openImmediate == null)
                        throw JsonDataException("Non-null value 'openImmediate' was null at ${reader.path}")
                }

                3 -> {
                    fileTitle = nullableStringAdapter.fromJson(reader)
                    fileTitleSet = true
                }

                4 -> {
                    timeToInstall = nullableTimeAdapter.fromJson(reader)
                    timeToInstallSet = true
                }
            }
        }

        reader.endObject()

        if (downloadUrl == null) {
            throw JsonDataException("Required property 'downloadUrl' missing at ${reader.path}")

        }

        if (packageName == null) {
            throw JsonDataException("Required property 'packageName' missing at ${reader.path}")
        }

        // Builds a throwaway instance with only the required arguments, so the constructor's
        // defaults are read rather than repeated here. For example, {"dl_url":u,"package_name":p}
        // yields openImmediate true with a null title and null time. Adding "notif_title":null
        // still gives a null title, because fileTitleSet is then true.
        val default = DownloadAppAction(downloadUrl, packageName)
        return DownloadAppAction(downloadUrl,
                packageName,
                openImmediate ?: default.openImmediate,
                if (fileTitleSet) fileTitle else default.notifTitle,
                if (timeToInstallSet) timeToInstall else default.timeToInstall
        )
    }

    /**
     * Accepts only non-null values; a caller that may pass null has to use the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: DownloadAppAction?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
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

    override fun toString() = "GeneratedJsonAdapter(DownloadAppAction)"
}
