/*
 * Exception with a message and an optional cause, null by default.
 */
package co.ronash.pushe.messaging.fcm

class FcmException(message: String, cause: Throwable? = null) : Exception(message, cause)
