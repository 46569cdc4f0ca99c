package co.ronash.pushe.internal

import io.b.b.b_2
import io.b.u
import java.util.concurrent.TimeUnit

/**
 * Wraps the given worker so every task it schedules is run through SafeRunnable under this name.
 */
internal class NamedScheduler2(internal val name: String, private val worker: u) : u() {

    override fun isDisposed(): Boolean {
        return worker.isDisposed
    }

    /**
     * Errors thrown by the task are logged with this scheduler's name.
     */
    override fun a(run: Runnable, delay: Long, unit: TimeUnit): b_2 {
        return worker.a(SafeRunnable(this, run), delay, unit)
    }

    override fun dispose() {
        worker.dispose()
    }
}
