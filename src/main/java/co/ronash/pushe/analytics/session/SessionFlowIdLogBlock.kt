/*
 * Adds the session flow's id and name to a log item, read from the flow when the block runs.
 */
package co.ronash.pushe.analytics.session

import co.ronash.pushe.utils.log.LogItem

/**
 * Log the sessionFlow's id and name
 *
 */
internal class SessionFlowIdLogBlock(private val sessionFlow: SessionFlow) : Function1<LogItem, Unit> {
    override fun invoke(logItem: LogItem) {
        logItem.putData("Id", sessionFlow.id)
        logItem.putData("Flow", sessionFlow.name)
    }
}
