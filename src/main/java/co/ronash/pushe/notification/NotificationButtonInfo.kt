/*
 * Holds a button's id with an optional label and icon name.
 */
package co.ronash.pushe.notification

class NotificationButtonInfo(val id: String, private val text: String?, private val iconName: String?)
