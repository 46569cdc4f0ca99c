/*
 * Wraps an optional onNext callback; any Exception it throws goes to NoLog.error with the tags
 * instead of propagating, and null means no-op.
 */
package co.ronash.pushe.utils

import co.ronash.pushe.utils.log.NoLog
import io.reactivex.functions.Consumer

internal class GuardedOnNextConsumer<T>(
    private val onNext: ((T) -> Unit)?,
    private val errorLogTags: Array<String>
) : Consumer<T> {

    override fun accept(value: T) {
        try {
            onNext?.invoke(value)
        } catch (e: Exception) {
            NoLog.error(throwable = e) {
                addTags(*errorLogTags)
            }
        }
    }
}
