/*
 * Holds one fragment's name, start time and duration for upstream sending, plus child fragment
 * lists keyed by string, nesting to any depth. The map defaults to a new empty mutable map.
 */
package co.ronash.pushe.analytics.messages.upstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SessionFragmentMessageWrapper(
    @Json(name = "name")
    val name: String,
    @Json(name = "start_time")
    val startTime: Long,
    @Json(name = "duration")
    val duration: Long,
    @Json(name = "fragment_flows")
    val fragmentFlows: MutableMap<String, MutableList<SessionFragmentMessageWrapper>> = mutableMapOf())
