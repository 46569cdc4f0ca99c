/*
 * Like MessagingError, but @JvmOverloads also gives Java callers a message-only constructor.
 */
package co.ronash.pushe.messaging

class MessagingException @JvmOverloads constructor(message: String, cause: Throwable? = null)
    : Exception(message, cause)
