/*
 * Fills a log item with a fixed message about a wrong last seen fragment, plus the entry's name as
 * the expected fragment and the name of the list's final fragment.
 */
package co.ronash.pushe.analytics.session

import co.ronash.pushe.analytics.AnalyticsEntry
import co.ronash.pushe.utils.log.LogItem

/**
 * Log the last seen fragment name and entry's name
 *
 */
internal class LastSeenFragmentLogBlock(private val entry: AnalyticsEntry, private val fragments: MutableList<SessionFragment>) : Function1<LogItem, Unit> {
    override fun invoke(logItem: LogItem) {
        logItem.setMessage("Updating fragment's duration in session, wrong value as last seen fragment in fragmentFlow")
        logItem.putData("Expected last seen fragment", entry.name)
        // last() throws NoSuchElementException on an empty list, so the fragments list must hold
        // at least one element when this block runs.
        logItem.putData("Current", fragments.last().name)
    }
}
