/*
 * buttonClicked returns early unless matchesTargets accepts the view-goal records. Otherwise it
 * builds one GoalReachedMessage from them with buildGoalKeyMap and extractErrorViewGoals, and
 * sends both funnel lists empty.
 */
package co.ronash.pushe.analytics.goal

import co.ronash.pushe.analytics.messages.upstream.GoalReachedMessage
import co.ronash.pushe.messaging.PostOffice

/**
 * Sends reached button-click goals upstream, when their view goals hold their target values.
 */
internal class GoalQueue(private val postOffice: PostOffice) {
    fun buttonClicked(goal: ButtonClickGoal, sessionId: String, viewGoals: MutableList<ViewGoalRecord>) {
        if (!matchesTargets(viewGoals)) return
        postOffice.send(GoalReachedMessage(sessionId, goal.goalType, goal.name, buildGoalKeyMap(viewGoals),
                extractErrorViewGoals(viewGoals), listOf(), listOf()))
    }
}
