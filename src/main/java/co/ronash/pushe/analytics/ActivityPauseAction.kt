package co.ronash.pushe.analytics

import android.app.Activity
import co.ronash.pushe.utils.log.NoLog

internal class ActivityPauseAction(private val analytics: AnalyticsStorage, private val activity: Activity) : () -> Unit {
    /**
     * The session flow sees the pause before the goal manager pauses the activity.
     */
    override fun invoke() {

        NoLog.withTags("Analytics", "LifeCycleListener")
                .trace("Activity ${activity.javaClass.simpleName} was paused.")
        analytics.sessionFlow.onActivityPaused(activity.javaClass.simpleName)
        analytics.goalManager.pauseActivity(activity)
    }

}
