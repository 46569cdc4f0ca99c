package co.ronash.pushe.notification

/**
 * Empty object that declares no constants.
 */
internal object NotificationConstants {

}
