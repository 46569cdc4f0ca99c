/*
 * Acts as a log-building function that adds the activity name given at construction to a log item
 * under the "Activity" key.
 */
package co.ronash.pushe.analytics.session

import co.ronash.pushe.utils.log.LogItem

/**
 * Log the activity's name
 *
 */
internal class ActivityNameLogBlock(private val activityName: String) : Function1<LogItem, Unit> {
    override fun invoke(logItem: LogItem) {
        logItem.putData("Activity", activityName)
    }
}
