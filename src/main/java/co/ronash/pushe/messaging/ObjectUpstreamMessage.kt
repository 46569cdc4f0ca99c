/*
 * Upstream message whose payload is an arbitrary object, serialized with Moshi only when written.
 */
package co.ronash.pushe.messaging

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import co.ronash.pushe.utils.TimeSpan

class ObjectUpstreamMessage(messageType: Int,
                            messageId: String,
                            time: TimeSpan,
                            private val data: Any?)
    : UpstreamMessage(messageType, messageId, time) {

    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        // The adapter for Any picks a serializer from the runtime class of data, so maps, lists
        // and primitives write as their JSON forms.
        moshi.adapter(Any::class.java).toJson(writer, data)
    }
}
