/*
 * Adapts a Kotlin lambda to Runnable, discarding whatever value the lambda returns.
 */
package co.ronash.pushe.internal

internal class InvokeRunnable(private val function: () -> Any) : Runnable {
    override fun run() {
        function()
    }
}
