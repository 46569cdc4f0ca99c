/*
 * Describes a periodic, unique background job that runs SentryReportTask at the interval given to
 * the constructor, without needing a network. KEEP leaves any already scheduled job of the same
 * unique work in place, so the new request is dropped.
 */
package co.ronash.pushe.sentry.tasks

import androidx.work.NetworkType
import androidx.work.ExistingPeriodicWorkPolicy
import co.ronash.pushe.internal.task.PusheTask
import co.ronash.pushe.internal.task.UniqueTask
import co.ronash.pushe.utils.TimeSpan
import kotlin.reflect.KClass

/**
 * The interval is returned unchanged as the repeat period.
 */
internal class SentryReportTaskDescriptor(private val interval: TimeSpan) : UniqueTask() {
    override fun getNetworkType(): NetworkType {
        return NetworkType.NOT_REQUIRED
    }

    override fun getTaskClass(): KClass<out PusheTask> {
        return SentryReportTask::class
    }

    override fun getRepeatInterval(): TimeSpan = interval

    override fun getExistingWorkPolicy(): ExistingPeriodicWorkPolicy {
        return ExistingPeriodicWorkPolicy.KEEP
    }

    override fun getTag(): String? {
        return "pushe_sentry_report"
    }
}
