/*
 * Adds the id of the first entry in the list and the name of the final activity in the activities
 * list to a log item.
 */
package co.ronash.pushe.analytics.session

import co.ronash.pushe.analytics.AnalyticsEntry
import co.ronash.pushe.utils.log.LogItem

/**
 * Log the entry's id and last seen sessionActivity's name
 *
 */
internal class SessionActivityLogBlock(private val entries: List<AnalyticsEntry>, private val activities: MutableList<SessionActivity>) : Function1<LogItem, Unit> {
    override fun invoke(logItem: LogItem) {
        // entries[0] throws on an empty list and last() throws on an empty activities list, so
        // both lists must be non-empty when this block runs.
        logItem.putData("Id", entries[0].id)
        logItem.putData("Flow Container", activities.last().name)
    }
}
