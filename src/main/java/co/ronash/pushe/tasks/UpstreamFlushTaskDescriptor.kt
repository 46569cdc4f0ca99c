/*
 * Describes a periodic job that runs UpstreamFlushTask while connected, repeating at a configured
 * interval or once a day by default. KEEP leaves an already scheduled flush job in place, so
 * scheduling again does not restart its period. Retries back off from a fixed 30 seconds.
 */
package co.ronash.pushe.tasks

import androidx.work.NetworkType
import androidx.work.ExistingPeriodicWorkPolicy
import co.ronash.pushe.internal.task.PusheTask
import co.ronash.pushe.internal.task.UniqueTask
import co.ronash.pushe.utils.TimeSpan
import co.ronash.pushe.utils.days
import co.ronash.pushe.utils.millis
import co.ronash.pushe.utils.seconds
import kotlin.reflect.KClass

internal class UpstreamFlushTaskDescriptor : UniqueTask() {
    override fun getNetworkType(): NetworkType {
        return NetworkType.CONNECTED
    }

    override fun getTaskClass(): KClass<out PusheTask> {
        return UpstreamFlushTask::class
    }

    /**
     * For example, a configured 3600000 gives an hourly period, while -1 or any other negative
     * value falls back to one day.
     */
    override fun getRepeatInterval(): TimeSpan {
        // A negative configured value means no interval was set
        return pusheConfig.get("upstream_flush_interval", -1L)
            .takeIf { it >= 0L }
            ?.millis()
            ?: 1L.days()
    }

    override fun getExistingWorkPolicy(): ExistingPeriodicWorkPolicy {
        return ExistingPeriodicWorkPolicy.KEEP
    }

    override fun getBackoffDelay(): TimeSpan? {
        return 30L.seconds()
    }

    override fun getTag(): String? {
        return "pushe_upstream_flush"
    }
}
