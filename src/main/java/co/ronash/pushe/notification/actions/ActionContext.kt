/*
 * Carries what an action runs with: the notification, Android context and Moshi provider, plus a
 * lazily located notification component.
 */
package co.ronash.pushe.notification.actions

import android.content.Context
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.notification.visitor.NotificationComponent
import co.ronash.pushe.notification.messages.downstream.NotificationMessage

class ActionContext(
        val notification: NotificationMessage,
        val context: Context,
        val moshi: MoshiProvider
) {
    /**
     * Cached after the first successful lookup; a null lookup throws ActionException.
     */
    internal val notifComponent: NotificationComponent by lazy {
        ServiceLocator.get(NotificationComponent::class.java)
                ?: throw ActionException("Unable to obtain Notification Component in action")
    }
}
