/*
 * Exception raised by notification actions, with an optional underlying cause.
 */
package co.ronash.pushe.notification.actions

class ActionException(message: String, cause: Throwable? = null) : Exception(message, cause)
