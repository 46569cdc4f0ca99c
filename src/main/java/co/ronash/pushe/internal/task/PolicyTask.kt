package co.ronash.pushe.internal.task

import androidx.work.k

internal abstract class PolicyTask : PusheTask2() {

    /**
     * Subclasses may override; otherwise the value comes from k.c.
     */
    open fun getRetryPolicy(): Int {
        return k.c
    }
}
