/*
 * Holds a user message as a map under user_msg plus optional receiver_gaid, receiver_aid and
 * receiver_cid strings, and gives UpstreamPayload the number 40 and a factory for
 * UserNotificationMessageJsonAdapter.
 */
package co.ronash.pushe.notification.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserNotificationMessage(
        @Json(name = "user_msg") val userMessage: Map<String, Any>,
        @Json(name = "receiver_gaid") val receiverGaid: String? = null,
        @Json(name = "receiver_aid") val receiverAid: String? = null,
        @Json(name = "receiver_cid") val receiverCid: String? = null
) : UpstreamPayload<UserNotificationMessage>(
        40,
        { UserNotificationMessageJsonAdapter(it) }
)
