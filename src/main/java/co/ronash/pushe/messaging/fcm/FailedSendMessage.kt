/*
 * Pairs an FCM message id with the exception its send failed with.
 */
package co.ronash.pushe.messaging.fcm

internal class FailedSendMessage(messageId: String, val cause: Exception) : FcmMessage(messageId)
