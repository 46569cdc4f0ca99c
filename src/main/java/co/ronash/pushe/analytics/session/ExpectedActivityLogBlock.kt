/*
 * Acts as a log-building function that copies the entry's activity into a log item under the
 * "Expected Activity" key; the activity is read from the entry each time the block runs.
 */
package co.ronash.pushe.analytics.session

import co.ronash.pushe.analytics.AnalyticsEntry
import co.ronash.pushe.utils.log.LogItem

/**
 * Log the entry's activity name
 *
 */
internal class ExpectedActivityLogBlock(private val entry: AnalyticsEntry) : Function1<LogItem, Unit> {
    override fun invoke(logItem: LogItem) {
        logItem.putData("Expected Activity", entry.activity)
    }
}
