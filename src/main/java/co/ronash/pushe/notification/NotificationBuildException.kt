/*
 * Exception with a message and an optional cause, for failed notification builds.
 */
package co.ronash.pushe.notification

class NotificationBuildException(message: String, e: Throwable? = null) : Exception(message, e)
