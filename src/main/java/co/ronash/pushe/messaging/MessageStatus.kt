/*
 * Sealed status base whose toString returns the fixed label each subclass supplies.
 */
package co.ronash.pushe.messaging

sealed class MessageStatus(private val label: String) {

    override fun toString(): String = label
}
