/*
 * Receives Firebase messaging callbacks and hands each one to injected handlers. New tokens go to
 * fcmTokenStore, and incoming messages go to fcmMessaging, both through scheduleCpu. Send results
 * go straight to fcmMessaging. Both handlers are injected in onCreate from the app component found
 * through ServiceLocator.
 */
package co.ronash.pushe.messaging.fcm

import co.ronash.pushe.component.AppComponent
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.internal.scheduleCpu
import co.ronash.pushe.utils.log.NoLog
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

class FcmService : FirebaseMessagingService() {

    @Inject
    internal lateinit var fcmTokenStore: FcmMessageHandler

    @Inject
    internal lateinit var fcmMessaging: FcmMessaging

    override fun onCreate() {
        super.onCreate()
        // Without the app component nothing can be injected, so the service logs an error and
        // stops itself.
        val core = ServiceLocator.get<AppComponent>() ?: run {
            NoLog.withTags("FCM").error("Core component was null in FcmService, aborting service operations")
            stopSelf()
            return
        }
        core.inject(this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        scheduleCpu {
            fcmTokenStore.saveToken(token)
        }
    }

    override fun onDeletedMessages() {
        // Deleted-message notifications are ignored
    }

    override fun onMessageReceived(message: RemoteMessage) {
        try {
            scheduleCpu{
                handleMessage(this, message)
            }
        } catch (cause: Exception) {
            NoLog.withTags("FCM", "Messaging").wtf("Unexpected error happened when scheduling FCM messagehandling on cpu thread")
        }
    }

    /**
     * Both send outcomes are forwarded as-is, keyed by the id set when the message was sent.
     */
    override fun onSendError(messageId: String, e: Exception) {
        fcmMessaging.onSendError(messageId, e)
    }

    override fun onMessageSent(messageId: String) {
        fcmMessaging.onMessageSent(messageId)
    }

    companion object {
        @JvmStatic
        fun handleMessage(service: FcmService, message: RemoteMessage) {
            with(service) {
                fcmMessaging.onMessageReceived(
                    message.data,
                    message.from,
                    message.sentTime,
                    message.ttl
                )
            }
        }
    }
}
