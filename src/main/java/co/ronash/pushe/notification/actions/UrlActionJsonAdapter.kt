/*
 * Reads and writes UrlAction as a JSON object holding one nullable url key.
 */
package co.ronash.pushe.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UrlActionJsonAdapter(moshi: Moshi) : JsonAdapter<UrlAction>() {

    /**
     * Only url is registered, so keys such as uri or action select -1 and are skipped. The
     * inherited IntentAction fields are never read or written by this adapter.
     */
    private val options = JsonReader.Options.of("url")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java,
            emptySet(), "url")

    override fun fromJson(reader: JsonReader): UrlAction {
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }

            }
        }
        reader.endObject()
        // A missing url key and an explicit null both give a null url. If the key is repeated, the
        // last value wins.
        return UrlAction(url = url)
    }

    /**
     * A null UrlAction throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: UrlAction?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(UrlAction)"
}
