/*
 * Wraps a scheduler so that each worker it creates is a NamedWorker carrying the given name.
 */
package co.ronash.pushe.internal

import io.reactivex.Scheduler

class NamedScheduler(
    private val name: String,
    private val scheduler: Scheduler
) : Scheduler() {
    override fun createWorker(): Scheduler.Worker = NamedWorker(name, scheduler.createWorker())
}
