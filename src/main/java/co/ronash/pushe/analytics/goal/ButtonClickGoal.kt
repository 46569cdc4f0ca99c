package co.ronash.pushe.analytics.goal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reached when the button with the given view id is clicked in the activity.
 */
@JsonClass(generateAdapter = true)
data class ButtonClickGoal(
        @Json(name = "goal_type") val goalType: GoalType = GoalType.BUTTON_CLICK,
        @Json(name = "name") val name: String,
        @Json(name = "activity") val activityClassName: String,
        @Json(name = "fragment_info") val goalMessageFragmentInfo: GoalMessageFragmentInfo? = null,
        @Json(name = "id") val buttonID: String,
        @Json(name = "view_goals") val viewGoals: Set<ViewGoal> = setOf()
)
