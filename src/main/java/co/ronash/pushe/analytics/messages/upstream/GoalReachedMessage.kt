package co.ronash.pushe.analytics.messages.upstream

import co.ronash.pushe.analytics.goal.GoalType
import co.ronash.pushe.analytics.goal.ViewGoal
import co.ronash.pushe.messaging.UpstreamPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Upstream type 101: a goal was reached in the session, with the values of its view goals (by
 * view, activity and fragment) and the view goals that could not be read.
 */
@JsonClass(generateAdapter = true)
class GoalReachedMessage(
        @Json(name = "session_id") val sessionId: String,
        @Json(name = "type") val goalType: GoalType,
        @Json(name = "name") val name: String,
        @Json(name = "view_goals") val viewGoals: Map<String, String?>,
        @Json(name = "view_goals_with_error") val viewGoalsWithError: List<ViewGoal>,
        @Json(name = "activity_funnel") val activityFunnel: List<String>,
        @Json(name = "fragment_funnel") val fragmentFunnel: List<String>
) : UpstreamPayload<GoalReachedMessage>(101, { GoalReachedMessageJsonAdapter(it) })
