/*
 * Fills a log item with a fixed message about a wrong last seen activity in the session flow and
 * records the activity name that was expected.
 */
package co.ronash.pushe.analytics.session

import co.ronash.pushe.utils.log.LogItem

/**
 * Log the last seen activity name
 *
 */
internal class LastSeenActivityLogBlock(private val lastSeenActivity: String) : Function1<LogItem, Unit> {
    override fun invoke(logItem: LogItem) {
        logItem.setMessage("Updating activity's duration in session, wrong value as last seen activity in sessionFlow")
        logItem.putData("Expected last seen activity", lastSeenActivity)
    }
}
