package co.ronash.pushe.messaging

/**
 * Public messaging exception; the cause may be null.
 */
class MessagingException2(message: String, cause: Throwable?) : Exception(message, cause)
