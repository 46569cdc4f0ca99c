package co.ronash.pushe.analytics.goal

/**
 * Identifies a fragment shown in the session: its category, its name and the names of the
 * fragments it sits in.
 */
data class GoalKey(val category: String, val name: String, val parents: List<String>)
