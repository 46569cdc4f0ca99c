/*
 * Callback that ignores completion, used when no onComplete handler is supplied.
 */
package co.ronash.pushe.utils

internal object NoOpOnComplete : (() -> Unit) {
    override fun invoke() {}
}
