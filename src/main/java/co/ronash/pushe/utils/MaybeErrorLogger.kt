/*
 * Error consumer used by subscribeMaybeLogged; each Throwable goes to NoLog.error together with
 * the constructor's tags.
 */
package co.ronash.pushe.utils

import co.ronash.pushe.utils.log.NoLog
import io.reactivex.functions.Consumer

internal class MaybeErrorLogger<T>(
    private val errorLogTags: Array<String>
) : Consumer<Throwable> {

    override fun accept(err: Throwable) {
        NoLog.error {
            error = err
            addTags(*errorLogTags)
        }
    }
}
