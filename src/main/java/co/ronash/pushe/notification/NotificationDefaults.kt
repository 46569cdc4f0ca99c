/*
 * Declares an empty internal singleton object with no members.
 */
package co.ronash.pushe.notification

internal object NotificationDefaults {

}
