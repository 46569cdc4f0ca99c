/*
 * activityReached returns without sending unless matchesTargets accepts the records. Otherwise the
 * message carries the goal's activityFunnel and an empty fragment funnel, where the button-click
 * path sends both funnels empty.
 */
package co.ronash.pushe.analytics.goal

import co.ronash.pushe.analytics.messages.upstream.GoalReachedMessage
import co.ronash.pushe.messaging.PostOffice

/**
 * Sends reached activity-reach goals upstream, when their view goals hold their target values.
 */
internal class GoalStore(private val postOffice: PostOffice) {
    fun activityReached(goal: ActivityReachGoal, sessionId: String, viewGoals: MutableList<ViewGoalRecord>) {
        if (!matchesTargets(viewGoals)) return
        postOffice.send(GoalReachedMessage(sessionId, goal.goalType, goal.name, buildGoalKeyMap(viewGoals),
                extractErrorViewGoals(viewGoals), goal.activityFunnel, listOf()))
    }
}
