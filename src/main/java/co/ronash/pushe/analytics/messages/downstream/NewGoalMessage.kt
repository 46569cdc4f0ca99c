package co.ronash.pushe.analytics.messages.downstream

import co.ronash.pushe.analytics.goal.ActivityReachGoal
import co.ronash.pushe.analytics.goal.ButtonClickGoal
import co.ronash.pushe.analytics.goal.FragmentReachGoal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Downstream type 110: goals to keep, by kind.
 */
@JsonClass(generateAdapter = true)
class NewGoalMessage(
        @Json(name = "activity") val activityReachGoals: List<ActivityReachGoal>,
        @Json(name = "fragment") val fragmentReachGoals: List<FragmentReachGoal>,
        @Json(name = "button") val buttonClickGoals: List<ButtonClickGoal>
)
