package co.ronash.pushe.analytics.goal

internal object ViewGoalConstants{

    /**
     * The value of a view that could not be read; such records are kept out of matching and keying.
     */
    const val GOAL_ERROR_TAG = "stat_error_view_goal"

}
