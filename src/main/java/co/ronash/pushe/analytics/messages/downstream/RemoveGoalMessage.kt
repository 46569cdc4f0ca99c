/*
 * Carries the goal names from the JSON key goals, and duplicate names collapse into one Set entry.
 */
package co.ronash.pushe.analytics.messages.downstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RemoveGoalMessage(
    @Json(name = "goals")
    val goalNames: Set<String>
)
