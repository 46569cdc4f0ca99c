package co.ronash.pushe.analytics.goal

internal object ViewGoalConstants{

    /**
     * Goal name that marks error records; these are kept out of matching and keying.
     */
    const val GOAL_ERROR_TAG = "stat_error_view_goal"

}
