/*
 * Describes, for PolicyTask, how SessionEndDetectorTask is enqueued, under the
 * pushe_session_end_detector tag.
 */
package co.ronash.pushe.analytics.tasks

import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import co.ronash.pushe.internal.task.PolicyTask
import kotlin.reflect.KClass

/**
 * Checks whether the session has ended. Each new check replaces the pending one, so a check
 * queued when an activity resumes cancels the one the app's closing scheduled.
 */
internal object SessionEndDetectorWork : PolicyTask() {
    /**
     * NOT_REQUIRED lets the check run with no connection.
     */
    override fun getNetworkType(): NetworkType = NetworkType.NOT_REQUIRED

    override fun getTaskClass(): KClass<SessionEndDetectorTask> = SessionEndDetectorTask::class

    /**
     * REPLACE cancels the pending run, so only the delay of the latest enqueue counts.
     */
    override fun getExistingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.REPLACE

    override fun getTag(): String? = "pushe_session_end_detector"
}
