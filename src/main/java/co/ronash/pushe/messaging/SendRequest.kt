/*
 * Writes a parcel's fields into a JSON object that the caller has already opened and will close.
 */
package co.ronash.pushe.messaging

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * An upstream parcel: its id and its messages, written as the parcel's fields (messages grouped
 * under their type).
 */
open class SendRequest(val parcelId: String, val messages: List<UpstreamMessage>) {

    open fun writeJson(moshi: Moshi, writer: JsonWriter) {
        writer.name("message_id")
        writer.value(parcelId)
        // groupBy keeps the order in which types first appear. Messages of types 10, 12, 10 come
        // out as "10": [first, third] followed by "12": [second].
        messages.groupBy { it.messageType }.forEach { (messageType, typeMessages) ->
            writer.name(messageType.toString())
            writer.beginArray()
            typeMessages.forEach { it.toJson(moshi, writer) }
            writer.endArray()
        }
    }
}
