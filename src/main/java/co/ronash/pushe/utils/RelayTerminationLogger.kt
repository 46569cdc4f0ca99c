/*
 * Consumer for the subscriber's error path that logs the Throwable through NoLog.error with a
 * fixed termination message and the constructor's tags.
 */
package co.ronash.pushe.utils

import co.ronash.pushe.utils.log.NoLog
import io.reactivex.functions.Consumer

internal class RelayTerminationLogger(private val errorLogTags: Array<String>) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        NoLog.error(
            msg = "Unhandled exception occurred in relay causing it to terminate",
            throwable = e
        ) {
            addTags(*errorLogTags)
        }
    }
}
