/*
 * Upstream payload holding a topic and an integer status; it hands UpstreamPayload the number 12
 * and a factory that builds its Moshi adapter.
 */
package co.ronash.pushe.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicStatusMessage(
    @Json(name = "topic") val topic: String,
    @Json(name = "status") val status: Int) : UpstreamPayload<TopicStatusMessage>(12, { TopicStatusMessageJsonAdapter(it) }) {
    companion object
}
