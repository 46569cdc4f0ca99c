/*
 * Lets a Kotlin one-argument function be passed where RxJava expects a Consumer.
 */
package co.ronash.pushe.utils

import io.reactivex.functions.Consumer

internal class OneArgConsumerAdapter<T>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        function(t)
    }
}
