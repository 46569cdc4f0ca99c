/*
 * Exception type for notification task failures, with a message and an optional cause.
 */
package co.ronash.pushe.notification.tasks

class NotificationTaskException(
  message: String,
  cause: Throwable? = null
) : java.lang.Exception(message, cause)
