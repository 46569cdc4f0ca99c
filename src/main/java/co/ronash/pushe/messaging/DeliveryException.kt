/*
 * Exception with a message and a cause that callers must pass, even if null.
 */
package co.ronash.pushe.messaging

class DeliveryException(message: String, cause: Throwable?)
    : Exception(message, cause)
