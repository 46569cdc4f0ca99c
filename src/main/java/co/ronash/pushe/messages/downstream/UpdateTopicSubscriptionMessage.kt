/*
 * Lists topics to subscribe to and topics to unsubscribe from; each list is empty when its key is
 * absent.
 */
package co.ronash.pushe.messages.downstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateTopicSubscriptionMessage(
    @Json(name = "subscribe_to")
    val subscribeTo: List<String> = listOf(),
    @Json(name = "unsubscribe_from")
    val unsubscribeFrom: List<String> = listOf()
)
