/*
 * Converts WebViewAction to and from a JSON object with a single url key. Reading tracks whether
 * url appeared at all. An absent key falls back to the constructor default, while a present one,
 * even null, is used as given. Writing emits url for every non-null value, null URL included.
 */
package co.ronash.pushe.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WebViewActionJsonAdapter(moshi: Moshi) : JsonAdapter<WebViewAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "webUrl")

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(WebViewAction)"
    }

    override fun fromJson(reader: JsonReader): WebViewAction {
        var _reader = reader
        var url: String? = null
        // Tells an explicit url apart from a missing one, since both leave url null.
        var webUrlSet = false
        _reader.beginObject()

        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(_reader)
                    webUrlSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // A default instance supplies webUrl when the key never appeared; for {} that gives the
        // constructor's null.
        val defaults = WebViewAction()
        return WebViewAction(webUrl = if (webUrlSet) url else defaults.webUrl)
    }

    override fun toJson(writer: JsonWriter, value: WebViewAction?) {
        var _writer = writer
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        _writer.beginObject()
        _writer.name("url")
        nullableStringAdapter.toJson(_writer, value.webUrl)
        _writer.endObject()
    }
}
