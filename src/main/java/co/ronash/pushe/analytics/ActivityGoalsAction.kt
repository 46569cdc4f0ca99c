package co.ronash.pushe.analytics

internal class ActivityGoalsAction(private val analytics: AnalyticsStorage,
                           private val session: AnalyticsEntry,
                           private val items: List<String>) : () -> Unit {

    /**
     * Adds the listed items under the given entry to the session flow.
     */
    override fun invoke() {
        analytics.sessionFlow.addEntry(session, items)

    }
}
