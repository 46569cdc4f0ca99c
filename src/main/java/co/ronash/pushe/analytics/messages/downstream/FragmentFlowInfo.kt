/*
 * Pairs an activity name with a fragment id, parsed from the JSON keys activity_name and
 * fragment_id.
 */
package co.ronash.pushe.analytics.messages.downstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FragmentFlowInfo(
    @Json(name = "activity_name") val activityName: String,
    @Json(name = "fragment_id") val fragmentId: String
)
