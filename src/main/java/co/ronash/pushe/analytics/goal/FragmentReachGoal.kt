package co.ronash.pushe.analytics.goal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reached when the fragment is shown in its container of the activity, after the fragments of its
 * funnel, in that order.
 */
@JsonClass(generateAdapter = true)
data class FragmentReachGoal(
        @Json(name = "goal_type") val goalType: GoalType = GoalType.FRAGMENT_REACH,
        @Json(name = "name") val name: String,
        @Json(name = "activity") val activityClassName: String,
        @Json(name = "fragment_info") val goalMessageFragmentInfo: GoalMessageFragmentInfo,
        @Json(name = "funnel") val fragmentFunnel: List<String> = listOf(),
        @Json(name = "view_goals") val viewGoals: Set<ViewGoal> = setOf()
)
