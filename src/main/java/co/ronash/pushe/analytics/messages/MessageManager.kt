/*
 * Each handler only forwards the parsed message. New goals go whole to goalManager.updateGoals,
 * removals pass just their goalNames, and the fragment-flow settings go to
 * SessionFlow.updateFragmentFlowConfig.
 */
package co.ronash.pushe.analytics.messages

import co.ronash.pushe.analytics.goal.GoalManager
import co.ronash.pushe.analytics.messages.downstream.NewGoalMessageType
import co.ronash.pushe.analytics.messages.downstream.RemoveGoalMessageType
import co.ronash.pushe.analytics.messages.downstream.SessionFragmentFlowConfigMessageType
import co.ronash.pushe.analytics.session.SessionFlow
import co.ronash.pushe.messaging.PostOffice

/**
 * Registers the module's downstream handlers: new goals (110), removed goals (111) and the
 * fragment-flow settings of the session (112).
 */
internal class MessageManager(private val postOffice: PostOffice,
                              private val goalManager: GoalManager,
                              private val sessionFlow: SessionFlow) {
    /**
     * Registration happens only here, so this class handles none of these message types until
     * listen is called.
     */
    fun listen() {
        postOffice.listen(NewGoalMessageType()) { goalManager.updateGoals(it) }
        postOffice.listen(RemoveGoalMessageType()) { goalManager.removeGoals(it.goalNames) }
        postOffice.listen(SessionFragmentFlowConfigMessageType()) { sessionFlow.updateFragmentFlowConfig(it) }
    }
}
