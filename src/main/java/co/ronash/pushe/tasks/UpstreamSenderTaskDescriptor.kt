/*
 * Describes a one-off job, held as a single shared object, that runs UpstreamSenderTask when a
 * network connection exists. Backoff policy and delay come from pusheConfig, with exponential
 * retries from 10 seconds by default. REPLACE cancels a pending sender job of the same unique work
 * and enqueues the new request.
 */
package co.ronash.pushe.tasks

import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.ExistingWorkPolicy
import co.ronash.pushe.internal.task.PolicyTask
import co.ronash.pushe.utils.TimeSpan
import co.ronash.pushe.utils.millis
import co.ronash.pushe.utils.seconds
import kotlin.reflect.KClass

internal object UpstreamSenderTaskDescriptor : PolicyTask() {
    override fun getNetworkType(): NetworkType {
        return NetworkType.CONNECTED
    }

    override fun getTaskClass(): KClass<UpstreamSenderTask> {
        return UpstreamSenderTask::class
    }

    override fun getExistingWorkPolicy(): ExistingWorkPolicy {
        return ExistingWorkPolicy.REPLACE
    }

    /**
     * The policy is read by its enum class, and EXPONENTIAL is passed as the fallback value.
     */
    override fun getBackoffPolicy(): BackoffPolicy? {
        return pusheConfig.get(
            "upstream_sender_backoff_policy",
            BackoffPolicy::class.java,
            BackoffPolicy.EXPONENTIAL
        )
    }

    /**
     * For example, a configured 2000 gives a 2 second delay. The default -1 fails takeIf, so the
     * delay falls back to 10 seconds.
     */
    override fun getBackoffDelay(): TimeSpan? {
        // A negative configured value means no delay was set
        return pusheConfig.get("upstream_sender_backoff_delay", -1L)
            .takeIf { it >= 0L }
            ?.millis()
            ?: 10L.seconds()
    }

    override fun getTag(): String? {
        return "pushe_upstream_sender"
    }
}
