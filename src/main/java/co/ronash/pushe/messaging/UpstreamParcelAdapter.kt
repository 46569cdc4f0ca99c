package co.ronash.pushe.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpstreamParcelAdapter(private val moshi: Moshi) : JsonAdapter<SendRequest>() {

    /**
     * SendRequest.writeJson writes only fields; this adapter adds the enclosing braces. A null value
     * still writes an empty object, "{}".
     */
    override fun toJson(writer: JsonWriter?, value: SendRequest?) {
        if (writer != null) {
            writer.beginObject()
            if (value != null) {
                value.writeJson(moshi, writer)
            }
            writer.endObject()
        }
    }

    /**
     * Always throws; this adapter only supports writing.
     */
    override fun fromJson(reader: JsonReader): SendRequest? {
        throw NotImplementedError("UpstreamParcel Json parsing is not supported")
    }
}
