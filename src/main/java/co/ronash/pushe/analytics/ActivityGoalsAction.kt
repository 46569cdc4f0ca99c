package co.ronash.pushe.analytics

internal class ActivityGoalsAction(private val analytics: AnalyticsStorage,
                           private val fragment: AnalyticsEntry,
                           private val parentIds: List<String>) : () -> Unit {

    /**
     * Tells the session flow that the fragment was paused inside the containers with these ids.
     */
    override fun invoke() {
        analytics.sessionFlow.onFragmentPaused(fragment, parentIds)

    }
}
