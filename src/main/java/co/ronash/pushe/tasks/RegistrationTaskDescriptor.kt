/*
 * Describes a one-off job that runs RegistrationTask once the device has a network connection.
 * Retry settings are read from pusheConfig, falling back to exponential backoff starting at 30
 * seconds. REPLACE cancels any pending registration job of the same unique work and enqueues the
 * new one.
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

internal class RegistrationTaskDescriptor : PolicyTask() {
    override fun getNetworkType(): NetworkType {
        return NetworkType.CONNECTED
    }

    override fun getTaskClass(): KClass<RegistrationTask> {
        return RegistrationTask::class
    }

    override fun getExistingWorkPolicy(): ExistingWorkPolicy {
        return ExistingWorkPolicy.REPLACE
    }

    override fun getBackoffPolicy(): BackoffPolicy? {
        return pusheConfig.get(
            "registration_backoff_policy",
            BackoffPolicy::class.java,
            BackoffPolicy.EXPONENTIAL
        )
    }

    /**
     * For example, a configured 5000 gives a 5000 ms delay, and zero is kept as no delay. A
     * missing key reads as -1, which takeIf turns into null, so 30 seconds is used.
     */
    override fun getBackoffDelay(): TimeSpan? {
        // A negative configured value means no delay was set
        return pusheConfig.get("registration_backoff_delay", -1L)
            .takeIf { it >= 0L }
            ?.millis()
            ?: 30L.seconds()
    }

    override fun getTag(): String? {
        return "pushe_registration"
    }
}
