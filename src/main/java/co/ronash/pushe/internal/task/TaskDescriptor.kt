package co.ronash.pushe.internal.task

import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.utils.TimeSpan
import kotlin.reflect.KClass

internal abstract class TaskDescriptor {

    /**
     * lateinit: reading before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var pusheConfig: ConfigReader

    abstract fun getNetworkType(): NetworkType
    abstract fun getTaskClass(): KClass<out PusheTask>

    open fun getTag(): String? {
        return null
    }

    /**
     * Defaults: max attempts -1, and no tag, backoff delay or backoff policy unless overridden.
     */
    open fun getMaxAttempts(): Int {
        return -1
    }

    open fun getBackoffDelay(): TimeSpan? {
        return null
    }

    open fun getBackoffPolicy(): BackoffPolicy? {
        return null
    }

}
