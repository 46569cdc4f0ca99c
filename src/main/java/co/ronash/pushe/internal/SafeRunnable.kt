package co.ronash.pushe.internal

import co.ronash.pushe.utils.log.NoLog

// Runs the delegate and logs any error it throws instead of letting it escape the worker.
internal class SafeRunnable(private val owner: NamedWorker, private val delegate: Runnable) : Runnable {
    /**
     * Throwable is caught, so Errors are swallowed too; a failing delegate is only logged.
     */
    override fun run() {
        try {
            delegate.run()
        } catch (t: Throwable) {
            NoLog.error("Unhandled error occurred in Pushe ${owner.name}", t)
        }
    }
}
