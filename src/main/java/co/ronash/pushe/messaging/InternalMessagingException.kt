/*
 * Module-internal exception that holds a message and an optional underlying cause.
 */
package co.ronash.pushe.messaging

internal class InternalMessagingException(message: String, cause: Throwable?) : Exception(message, cause)
