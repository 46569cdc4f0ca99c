package co.ronash.pushe.analytics

/**
 * A fragment shown in an activity: its class name, the id of the container it is in, the
 * activity's name, and a value that tells its instances apart.
 */
class AnalyticsEntry(val name: String, val id: String, val activity: String, val value: Int) {
    /**
     * Goals of fragments are kept per activity.
     */
    val category: String
        get() = activity
}
