package co.ronash.pushe.messaging

import co.ronash.pushe.PusheConfig
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.messaging.fcm.FcmClient
import co.ronash.pushe.messaging.fcm.FcmMessaging
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.Completable

/**
 * The courier that sends upstream parcels through FCM: the parcel's fields go as the FCM message's
 * data (each type's messages as a JSON list, as downstream parcels come), its id as the FCM
 * message id. A send completes when FCM reports the message sent and fails when FCM reports an
 * error for it.
 */
internal class MessageSender(private val moshi: MoshiProvider,
                             private val fcmClient: FcmClient,
                             private val fcmMessaging: FcmMessaging,
                             private val pusheConfig: PusheConfig) : MessageDispatcher {

    override val name: String = "fcm"

    override fun send(request: SendRequest): Completable {
        val sent = fcmMessaging.sentMessages
                .filter { it.messageId == request.parcelId }
                .take(1)
                .ignoreElements()
        val failed = fcmMessaging.failedMessages
                .filter { it.messageId == request.parcelId }
                .take(1)
                .flatMapCompletable { Completable.error(it.cause) }
        val result = Completable.ambArray(sent, failed).cache()
        result.subscribe({}, {})
        fcmClient.firebaseMessaging.send(RemoteMessage.Builder("${fcmClient.senderId}@gcm.googleapis.com")
                .setMessageId(request.parcelId)
                .setData(toData(request))
                .build())
        return result
    }

    private fun toData(request: SendRequest): Map<String, String> {
        val anyAdapter = moshi.adapter<Any>(Any::class.java)
        @Suppress("UNCHECKED_CAST")
        val fields = moshi.adapter(SendRequest::class.java).toJsonValue(request) as Map<String, Any?>
        return fields.mapValues { (_, value) -> value as? String ?: anyAdapter.toJson(value) }
    }
}
