/*
 * Upstream payload for one session: its id, the ordered list of activity wrappers and an optional
 * app version code. It is tagged with message type 100 and gives the base class a lambda that
 * builds SessionInfoMessageJsonAdapter from a Moshi instance.
 */
package co.ronash.pushe.analytics.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SessionInfoMessage(
    @Json(name = "id")
    val sessionId: String,
    @Json(name = "session_flow")
    val sessionFlow: List<SessionActivityMessageWrapper>,
    @Json(name = "av_code")
    val appVersionCode: Long? = null
) : UpstreamPayload<SessionInfoMessage>(
        messageType = 100,
        adapterProvider = { moshi -> SessionInfoMessageJsonAdapter(moshi) }
)
