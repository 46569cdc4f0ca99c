/*
 * Public exception that wraps a message and an optional, nullable cause.
 */
package co.ronash.pushe.messaging

class CausedMessagingException(message: String, cause: Throwable?) : Exception(message, cause)
