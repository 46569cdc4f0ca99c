/*
 * Delivery report payload with two required strings, the original message id and a status, built
 * with type code 1.
 */
package co.ronash.pushe.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryMessage(
    @Json(name="orig_msg_id") val originalMessageId:String,
    @Json(name="status") val status:String
    ):UpstreamPayload<DeliveryMessage>(1,{DeliveryMessageJsonAdapter(it)})
