/*
 * Logs upstream errors via NoLog.error with tags, and subscribeObservedLogged calls it through
 * doOnError before swallowing the error.
 */
package co.ronash.pushe.utils

import co.ronash.pushe.utils.log.NoLog
import io.reactivex.functions.Consumer

internal class UnhandledErrorLogger<T>(
    private val errorLogTags: Array<String>
) : Consumer<Throwable> {

    override fun accept(err: Throwable) {
        NoLog.error(throwable = err) {
            addTags(*errorLogTags)
        }
    }
}
