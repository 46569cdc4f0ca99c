package co.ronash.pushe.messaging.fcm

/**
 * An event about an upstream message FCM took, known by the id it was sent with.
 */
internal open class FcmMessage(val messageId: String)
