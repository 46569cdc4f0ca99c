package co.ronash.pushe.analytics.goal

/**
 * What the session has shown so far: the names of the activities, in order, and for each fragment
 * the values it was recorded with.
 */
object GoalRegistry {
    val activityNames: MutableList<String> = mutableListOf()
    var goals: MutableMap<GoalKey, MutableList<Int>> = mutableMapOf()
}
