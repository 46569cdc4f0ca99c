/*
 * Moshi adapter that writes an UpstreamMessage by handing the writer to the message's own toJson;
 * parsing always throws.
 */
package co.ronash.pushe.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpstreamMessageAdapter(private val moshi: Moshi) : JsonAdapter<UpstreamMessage>() {

    override fun toJson(writer: JsonWriter?, value: UpstreamMessage?) {
        // A null writer or value writes nothing at all, not even a JSON null.
        if (writer != null && value != null) {
            value.toJson(moshi, writer)
        }
    }

    override fun fromJson(reader: JsonReader): UpstreamMessage? {
        throw NotImplementedError("UpstreamMessage deserializing not supported")
    }
}
