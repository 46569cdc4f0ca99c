/*
 * Carries one message's display data: title, body, image, icons, sound, LED color, action intent,
 * extra data and buttons.
 */
package co.ronash.pushe.notification

/**
 * Only buttons is public, and every field except messageId may be null.
 */
class NotificationContent(private val messageId: String,
                          private val title: String?,
                          private val body: String?,
                          private val image: String?,
                          private val largeIcon: String?,
                          private val smallIcon: String?,
                          private val sound: String?,
                          private val ledColor: String?,
                          private val actionIntent: String?,
                          private val data: Map<String, Any>?,
                          val buttons: List<NotificationButtonInfo>)
