package co.ronash.pushe.internal.task

import androidx.work.ExistingWorkPolicy

internal abstract class PolicyTask : TaskDescriptor() {

    /**
     * Subclasses may override; otherwise the value is APPEND.
     */
    open fun getExistingWorkPolicy(): ExistingWorkPolicy {
        return ExistingWorkPolicy.APPEND
    }
}
