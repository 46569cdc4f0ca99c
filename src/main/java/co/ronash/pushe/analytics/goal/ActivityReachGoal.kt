package co.ronash.pushe.analytics.goal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reached when the activity is shown after the activities of its funnel, in that order.
 */
@JsonClass(generateAdapter = true)
data class ActivityReachGoal(
        @Json(name = "goal_type") val goalType: GoalType = GoalType.ACTIVITY_REACH,
        @Json(name = "name") val name: String,
        @Json(name = "activity") val activityClassName: String,
        @Json(name = "funnel") val activityFunnel: List<String> = listOf(),
        @Json(name = "view_goals") val viewGoals: Set<ViewGoal> = setOf()
)
