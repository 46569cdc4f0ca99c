/*
 * Shows a notification whose JSON was stored in the "message" extra of a broadcast. The receiver
 * parses it with the notification component's Moshi instance and passes the result to the
 * component's controller, doing all of this inside scheduleCpu.
 */
package co.ronash.pushe.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.ronash.pushe.internal.ComponentNotFoundException
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.internal.scheduleCpu
import co.ronash.pushe.notification.messages.downstream.NotificationMessage
import co.ronash.pushe.notification.visitor.NotificationComponent
import co.ronash.pushe.utils.log.Logger

internal class ScheduledNotificationReceiver(): BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        scheduleCpu {
        Logger.tagged("Notification").debug(
                "Scheduled notification has been triggered, attempting to show notification")
        // The component must already be registered with the ServiceLocator when the broadcast
        // arrives, or this throws.
        val notificationComponent = ServiceLocator.getComponent(NotificationComponent::class.java)
                ?: throw ComponentNotFoundException("core")
        val moshi = notificationComponent.moshi
        val notificationController = notificationComponent.notificationController
        // A JSON null payload parses to null, and then nothing is shown.
        moshi.adapter(NotificationMessage::class.java).fromJson(
                intent.getStringExtra("message"))?.let {
            notificationController.show(it)
        }
        }
    }

    companion object
}
