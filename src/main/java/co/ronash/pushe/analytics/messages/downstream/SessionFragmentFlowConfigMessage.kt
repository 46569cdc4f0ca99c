/*
 * Holds fragment flow settings read from JSON, where only is_enabled must be present, a missing
 * depth_limit becomes null and a missing exception_list becomes an empty list.
 */
package co.ronash.pushe.analytics.messages.downstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SessionFragmentFlowConfigMessage(
    @Json(name = "is_enabled")
    val isEnabled: Boolean,
    @Json(name = "depth_limit")
    val depthLimit: Int? = null,
    @Json(name = "exception_list")
    val exceptionList: List<FragmentFlowInfo> = listOf()
)
