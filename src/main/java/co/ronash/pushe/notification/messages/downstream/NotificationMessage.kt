/*
 * Carries one downstream notification as Moshi reads it. Every field except messageId has a
 * default, so a message holding only an ID still parses. It then gets no buttons, priority 3, the
 * LED on 500 ms and off 1000 ms, and is shown. hasMedia checks only the six URL fields, so
 * smallIcon, which is not a URL, never counts, and a soundUrl of "   " is blank and yields false.
 */
package co.ronash.pushe.notification.messages.downstream

import co.ronash.pushe.notification.actions.AppAction
import co.ronash.pushe.notification.actions.NotificationAction
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * A downstream notification (type 1). NotificationMessageJsonAdapter starts from
 * NotificationMessage(messageId) and copies in each key the message holds.
 */
@JsonClass(generateAdapter = true)
data class NotificationMessage(
        val messageId: String,
        val title: String? = null,
        val content: String? = null,
        val bigTitle: String? = null,
        val bigContent: String? = null,
        val summary: String? = null,
        val imageUrl: String? = null,
        val iconUrl: String? = null,
        val smallIcon: String? = null,
        val smallIconUrl: String? = null,
        val bigIconUrl: String? = null,
        val buttons: List<NotificationButton> = emptyList(),
        val action: NotificationAction = defaultAction,
        val priority: Int = 3,
        val usePusheIcon: Boolean = false,
        val ledColor: String? = null,
        val ledOnTime: Int = 500,
        val ledOffTime: Int = 1000,
        val wakeScreen: Boolean = false,
        val ticker: String? = null,
        val soundUrl: String? = null,
        val showNotification: Boolean = true,
        val justImgUrl: String? = null,
        val permanentPush: Boolean = false,
        val forcePublish: Boolean = false,
        val notifChannelId: String? = null,
        val cancelUpdate: String? = null,
        val delayUntil: String? = null,
        val oneTimeKey: String? = null,
        val tag: String? = null,
        val scheduledTime: Date? = null,
        val updateToAppVersion: Long? = null,
        val customContent: Map<String, Any?>? = null
) {
    /**
     * Whether building the notification downloads anything (images, icons or sound).
     */
    fun hasMedia(): Boolean =
            listOf(imageUrl, iconUrl, smallIconUrl, bigIconUrl, justImgUrl, soundUrl).any { !it.isNullOrBlank() }

    /**
     * Holds the one AppAction shared by every message that omits its action.
     * NotificationMessage.createNotificationMessageAdapter, which other code calls, hangs on this
     * companion.
     */
    companion object {
        /** A tap on a notification without an action opens the app. */
        val defaultAction: NotificationAction = AppAction()
    }
}
