/*
 * Fills a log item with a fixed message about a null or empty fragment flow, then adds the entry's
 * activity and id, both read when the block runs.
 */
package co.ronash.pushe.analytics.session

import co.ronash.pushe.analytics.AnalyticsEntry
import co.ronash.pushe.utils.log.LogItem

/**
 * Log entry's activity name and Id
 *
 */
internal class FragmentDurationNullLogBlock(private val entry: AnalyticsEntry) : Function1<LogItem, Unit> {
    override fun invoke(logItem: LogItem) {
        logItem.setMessage("Updating fragment's duration in session, null or empty fragmentFlow")
        logItem.putData("Activity", entry.activity)
        logItem.putData("Id", entry.id)
    }
}
