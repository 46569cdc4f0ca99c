/*
 * Process-wide singleton state. activityNames is a synchronized list that SessionFlow.endSession
 * empties, while goals is a plain map that can be reassigned.
 */
package co.ronash.pushe.analytics.goal

import java.util.Collections

/**
 * What the session has shown so far: the names of the activities, in order, and for each fragment
 * the values it was recorded with.
 */
object GoalRegistry {
    val activityNames: MutableList<String> = Collections.synchronizedList(mutableListOf())
    var goals: MutableMap<GoalKey, MutableList<Int>> = mutableMapOf()
}
