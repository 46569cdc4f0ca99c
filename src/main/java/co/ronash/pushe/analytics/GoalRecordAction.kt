/*
 * Records a fragment goal value under a key built from the category, the name and the sorted
 * surrounding entry names. The goal is shown only when its value differs from the last one stored,
 * and the resume is always reported.
 */
package co.ronash.pushe.analytics

import co.ronash.pushe.analytics.goal.GoalKey
import co.ronash.pushe.analytics.goal.GoalRegistry

internal class GoalRecordAction(
        private val analytics: AnalyticsStorage,
        private val goals: List<AnalyticsEntry>,
        private val goal: AnalyticsEntry,
        private val isVisibleToUser: Boolean
) : () -> Unit {
    override fun invoke() {

        // Sorting makes the key order-independent, so entries named b, a and a, b share one
        // history.
        val key = GoalKey(goal.category, goal.name, goals.map { it.name }.sorted())
        val exists = GoalRegistry.goals[key]?.let {
            // A repeat of the last value is neither appended nor shown, while an older value
            // returning is appended and shown.
            var result = it.last() == goal.value
            if (!result) it.add(goal.value)
            result
        } ?: run {
            GoalRegistry.goals[key] = mutableListOf(goal.value)
            false
        }
        if (!exists)
            analytics.goalManager.showFragment(goal, key, analytics.sessionFlow.sessionId())
        analytics.sessionFlow.onFragmentResumed(goal, goals, isVisibleToUser)
    }
}
