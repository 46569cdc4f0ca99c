/*
 * Upstream event payload of a name and an action, sent under code 102 through
 * EventMessageJsonAdapter.
 */
package co.ronash.pushe.analytics.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EventMessage(
    @Json(name = "name") val name: String,
    @Json(name = "action") val action: String
) : UpstreamPayload<EventMessage>(102, { EventMessageJsonAdapter(it) })
