package co.ronash.pushe.internal.task

import androidx.work.ExistingPeriodicWorkPolicy
import co.ronash.pushe.utils.TimeSpan

internal abstract class UniqueTask : PusheTask2() {

    abstract fun getData(): TimeSpan

    /**
     * Subclasses may override; KEEP is returned unless they do.
     */
    open fun getExistingWorkPolicy(): ExistingPeriodicWorkPolicy {
        return ExistingPeriodicWorkPolicy.KEEP
    }
}
