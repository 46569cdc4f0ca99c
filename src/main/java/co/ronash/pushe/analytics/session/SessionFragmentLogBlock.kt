/*
 * Adds the entry's id and the name of the final fragment in the referenced list to a log item.
 */
package co.ronash.pushe.analytics.session

import co.ronash.pushe.analytics.AnalyticsEntry
import co.ronash.pushe.utils.log.LogItem
import kotlin.jvm.internal.Ref

/**
 * Log the entry's id and last seen sessionFragment's name
 *
 */
internal class SessionFragmentLogBlock(private val entry: AnalyticsEntry, private val fragmentsRef: Ref.ObjectRef<List<SessionFragment>>) : Function1<LogItem, Unit> {
    override fun invoke(logItem: LogItem) {
        logItem.putData("Id", entry.id)
        // The ref's element is read when the block runs, so it reflects whichever list the ref
        // holds at that moment; last() throws if that list is empty.
        logItem.putData("Flow Container", fragmentsRef.element.last().name)
    }
}
