/*
 * Base for periodic task descriptors: each subclass must supply its repeat interval.
 */
package co.ronash.pushe.internal.task

import androidx.work.ExistingPeriodicWorkPolicy
import co.ronash.pushe.utils.TimeSpan

internal abstract class UniqueTask : TaskDescriptor() {

    abstract fun getRepeatInterval(): TimeSpan

    /**
     * KEEP leaves an already enqueued periodic work of the same name untouched; subclasses may
     * override this.
     */
    open fun getExistingWorkPolicy(): ExistingPeriodicWorkPolicy {
        return ExistingPeriodicWorkPolicy.KEEP
    }
}
