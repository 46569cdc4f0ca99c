/*
 * Turns an in-memory session flow of SessionActivity and SessionFragment objects into a
 * SessionInfoMessage ready for upstream sending. Each activity becomes a
 * SessionActivityMessageWrapper, and each fragment list becomes wrappers built by a recursive
 * helper that copies nested flows at every depth. Start times come from each item's
 * originalStartTime.
 */
package co.ronash.pushe.analytics.messages.upstream

import co.ronash.pushe.analytics.session.SessionActivity
import co.ronash.pushe.analytics.session.SessionFragment

object SessionInfoMessageBuilder {
    fun buildSessionInfoMessage(sessionId: String, sessionFlow: List<SessionActivity>, appVersionCode: Long?): SessionInfoMessage {
        return SessionInfoMessage(
            sessionId,
            sessionFlow.map { session ->
                val result = SessionActivityMessageWrapper(
                    name = session.name,
                    startTime = session.originalStartTime,
                    duration = session.duration,
                    fragmentFlows = mutableMapOf(),
                    srcNotif = session.sourceNotifMessageId
                )
                // An empty source map leaves the fresh empty map; otherwise each key is copied
                // with its fragment list converted.
                if (session.fragmentFlows.isNotEmpty())
                    result.fragmentFlows.putAll(
                        session.fragmentFlows.map {
                            it.key to buildFragmentFlows(it.value)
                        }
                    )
                result
            },
            appVersionCode
        )
    }

    /**
     * Maps into a new mutable list, because the wrapper's map type requires MutableList values. It
     * calls itself for each child map, so recursion depth equals the fragment nesting depth.
     */
    private fun buildFragmentFlows(value: List<SessionFragment>): MutableList<SessionFragmentMessageWrapper> = value.mapTo(mutableListOf()) { session ->
        val result = SessionFragmentMessageWrapper(
            name = session.name,
            startTime = session.originalStartTime,
            duration = session.duration,
            fragmentFlows = mutableMapOf()
        )
        if (session.fragmentFlows.isNotEmpty())
            result.fragmentFlows.putAll(
                session.fragmentFlows.map {
                    it.key to buildFragmentFlows(it.value)
                }
            )
        result
    }
}
