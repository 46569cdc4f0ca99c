/*
 * Exception with a message and a cause that defaults to null when omitted.
 */
package co.ronash.pushe.messaging

class MessagingError(message: String, cause: Throwable? = null)
    : Exception(message, cause)
