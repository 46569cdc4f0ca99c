package co.ronash.pushe.internal.task

import androidx.work.a_2
import androidx.work.t
import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.utils.TimeSpan
import kotlin.reflect.KClass

internal abstract class PusheTask2 {

    /**
     * lateinit: reading before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var pusheConfig: ConfigReader

    abstract fun getWorkRequest(): t
    abstract fun getTaskClass(): KClass<out PusheTask>

    open fun getTag(): String? {
        return null
    }

    /**
     * Defaults: max attempts -1, and no tag, payload or constraints unless overridden.
     */
    open fun getMaxAttempts(): Int {
        return -1
    }

    open fun getPayload(): TimeSpan? {
        return null
    }

    open fun getConstraints(): a_2? {
        return null
    }

}
