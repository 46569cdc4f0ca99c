/*
 * Adds the session flow's name to a log item under the "Session Flow" key.
 */
package co.ronash.pushe.analytics.session

import co.ronash.pushe.utils.log.LogItem

/**
 * Log sessionFlow's name
 *
 */
internal class SessionFlowNameLogBlock(private val sessionFlow: SessionFlow) : Function1<LogItem, Unit> {
    override fun invoke(logItem: LogItem) {
        logItem.putData("Session Flow", sessionFlow.name)
    }
}
