/*
 * Serializable record of one session activity: name, start time, duration, fragment flows keyed by
 * string (empty by default) and an optional src_notif string.
 */
package co.ronash.pushe.analytics.messages.upstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SessionActivityMessageWrapper(
    @Json(name = "name") val name: String,
    @Json(name = "start_time") var startTime: Long,
    @Json(name = "duration") var duration: Long,
    @Json(name = "fragment_flows") val fragmentFlows: MutableMap<String,
            MutableList<SessionFragmentMessageWrapper>> = mutableMapOf(),
    @Json(name = "src_notif") var srcNotif: String? = null
)
