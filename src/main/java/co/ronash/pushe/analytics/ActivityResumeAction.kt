/*
 * Handles an activity resume: it queues session-end detection work and, for the first or an
 * untracked activity, registers the activity with the goal manager and clears recorded fragment
 * goal values. It then shows the activity and reports the resume to the session flow, along with
 * any notification message id.
 */
package co.ronash.pushe.analytics

import android.app.Activity
import co.ronash.pushe.analytics.goal.GoalRegistry
import co.ronash.pushe.analytics.tasks.SessionEndDetectorWork
import co.ronash.pushe.utils.log.NoLog

internal class ActivityResumeAction(
        private val analytics: AnalyticsStorage,
        private val activity: Activity
) : () -> Unit {
    override fun invoke() {

        NoLog.withTags("Analytics", "LifeCycleListener")
                .trace("Activity ${activity.javaClass.simpleName} was resumed.")
        analytics.taskScheduler.enqueue(SessionEndDetectorWork)

        // This runs when no activity name is registered yet, or when the storage reports this
        // activity as untracked.
        if (GoalRegistry.activityNames.isEmpty() ||
                !analytics.isActivityTracked(activity)) {
            GoalRegistry.activityNames.add(activity.javaClass.simpleName)

            analytics.goalManager.resumeActivity(
                    activity,
                    analytics.sessionFlow.sessionId()
            )
            // Replacing the map drops every value GoalRecordAction stored, so the next fragment
            // goal under any key counts as new and is shown again.
            GoalRegistry.goals = mutableMapOf()

        }
        analytics.goalManager.showActivity(
                activity,
                analytics.sessionFlow.sessionId()
        )
        if (activity.intent.hasExtra("pushe_notif_message_id")) {
            NoLog.withTags("Analytics", "LifeCycleListener")
                    .trace("Activity ${activity.javaClass.simpleName} was resumed due to notif click.") {
                        putData("Notif Id", activity.intent.getStringExtra("pushe_notif_message_id"))
                    }
        }
        // getStringExtra returns null when the extra is absent, so a resume not caused by a
        // notification passes null here.
        analytics.sessionFlow.onActivityResumed(
                activity.javaClass.simpleName,
                activity.intent.getStringExtra("pushe_notif_message_id")
        )


    }

}
