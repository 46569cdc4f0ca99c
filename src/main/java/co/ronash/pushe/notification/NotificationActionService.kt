/*
 * Handles intents from published notifications on the IntentService worker thread, one intent at a
 * time. onCreate pulls the service's dependencies from NotificationComponent. onHandleIntent
 * decodes the notification carried in the intent, then either reports a dismissal or runs the
 * chosen action. After running an action it closes the notification unless it is permanent, and
 * reports the click through NotificationBuilder.
 */
package co.ronash.pushe.notification

import android.app.IntentService
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.notification.actions.ActionContextFactory
import co.ronash.pushe.notification.messages.downstream.NotificationMessage
import co.ronash.pushe.notification.messages.downstream.createNotificationMessageAdapter
import co.ronash.pushe.notification.messages.upstream.NotificationAction
import co.ronash.pushe.notification.visitor.NotificationComponent
import co.ronash.pushe.utils.DeviceUtils
import co.ronash.pushe.utils.log.NoLog

/**
 * Receives the taps, button presses and dismissals of published notifications: runs the
 * notification's (or the button's) action, closes the notification and reports the action
 * upstream.
 */
internal class NotificationActionService : IntentService("NotificationActionService") {
    /**
     * Set by component.inject in onCreate.
     */
    lateinit var moshi: MoshiProvider
    lateinit var context: Context
    lateinit var postOffice: PostOffice
    lateinit var deviceUtils: DeviceUtils
    lateinit var actionContextFactory: ActionContextFactory
    lateinit var notificationBuilder: NotificationBuilder

    private val logger = NoLog.withTags("Notification", "Notification Action")

    override fun onCreate() {
        super.onCreate()
        // Without the component nothing is injected, so the service stops itself instead.
        val component = ServiceLocator.get(NotificationComponent::class.java) ?: run {
            logger.error("Notification component was null in NotificationActionService")
            stopSelf()
            return
        }
        component.inject(this)
    }

    public override fun onHandleIntent(intent: Intent?) {
        // An intent without a notification extra, or one whose extra decodes to null, is ignored.
        val message = intent?.getStringExtra(NotificationConstants.EXTRA_NOTIFICATION)?.let {
            NotificationMessage.createNotificationMessageAdapter(moshi.moshi).fromJson(it)
        } ?: return
        if (intent.getStringExtra(NotificationConstants.EXTRA_ACTION) == NotificationConstants.ACTION_DISMISSED) {
            notificationBuilder.reportAction(message.messageId, NotificationAction.DISMISSED)
            return
        }

        val buttonId = intent.getStringExtra(NotificationConstants.EXTRA_BUTTON_ID)
        // An unknown button id falls back to the notification's own action, as does a tap on the
        // notification body.
        val action = buttonId?.let { id -> message.buttons.firstOrNull { it.id == id }?.action } ?: message.action
        try {
            // Waiting here keeps the click report after the action. A failed action is logged, and
            // the rest of the method still runs.
            action.executeAsync(actionContextFactory.createActionContext(message)).blockingAwait()
        } catch (ex: Exception) {
            logger.error("Notification action of ${message.messageId} failed", ex)
        }
        // Permanent notifications stay shown after a click.
        if (!message.permanentPush) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(NotificationController.notificationId(message))
        }
        // buttonId is null for a tap on the notification body.
        notificationBuilder.reportAction(message.messageId, NotificationAction.CLICKED, buttonId)
    }
}
