/*
 * Holds one value a view is compared against; case-insensitive comparison defaults to off.
 */
package co.ronash.pushe.analytics.goal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewGoalTargetValue(
    @Json(name = "value") val targetValue: String,
    @Json(name = "ignore_case") val ignoreCase: Boolean = false)
