/*
 * Carries user input sent upstream: the original message id and an optional map of named values,
 * passed to UpstreamPayload with 22 and an adapter factory.
 */
package co.ronash.pushe.notification.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserInputDataMessage(
        @Json(name = "orig_msg_id") val originalMessageId: String,
        @Json(name = "data") val data: Map<String, Any>?
) : UpstreamPayload<UserInputDataMessage>(22, { UserInputDataMessageJsonAdapter(it) })
