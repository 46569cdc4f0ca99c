package co.ronash.pushe.analytics

import android.app.Activity
import co.ronash.pushe.PusheLifecycle
import co.ronash.pushe.analytics.goal.GoalManager
import co.ronash.pushe.analytics.goal.GoalRegistry
import co.ronash.pushe.analytics.session.SessionFlow
import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.internal.task.TaskScheduler

/**
 * What the module's lifecycle actions work with: the goals, the session flow, the app's
 * lifecycle, the task scheduler and the settings.
 */
internal class AnalyticsStorage(val goalManager: GoalManager,
                                val sessionFlow: SessionFlow,
                                val pusheLifecycle: PusheLifecycle,
                                val taskScheduler: TaskScheduler,
                                val remoteConfig: ConfigReader) {

    /**
     * The activity is the last one the session showed: it comes back after a pause (a dialog,
     * the screen turned off), not from another activity.
     */
    fun isActivityTracked(activity: Activity): Boolean =
            GoalRegistry.activityNames.lastOrNull() == activity.javaClass.simpleName
}
