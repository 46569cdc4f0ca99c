/*
 * Callback that ignores every value, used when onNext is null.
 */
package co.ronash.pushe.utils

internal object NoOpOnNext : ((Any?) -> Unit) {
    override fun invoke(value: Any?) {}
}
