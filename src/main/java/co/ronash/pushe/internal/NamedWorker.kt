package co.ronash.pushe.internal

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Wraps the given worker so every task it schedules is run through SafeRunnable under this name.
 */
internal class NamedWorker(internal val name: String, private val worker: Scheduler.Worker) : Scheduler.Worker() {

    override fun isDisposed(): Boolean {
        return worker.isDisposed
    }

    /**
     * Errors thrown by the task are logged with this scheduler's name.
     */
    override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
        return worker.schedule(SafeRunnable(this, run), delay, unit)
    }

    override fun dispose() {
        worker.dispose()
    }
}
