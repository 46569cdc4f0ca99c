package co.ronash.pushe.analytics.goal

/**
 * A view goal with the value its view had: currentValue holds that value, or GOAL_ERROR_TAG when
 * the view could not be read.
 */
data class ViewGoalRecord(
        val viewType: ViewType,
        val currentValue: String?,
        val targetValues: List<ViewGoalTargetValue>,
        val viewID: String,
        val activityClassName: String,
        val goalMessageFragmentInfo: GoalMessageFragmentInfo? = null
)
