/*
 * Wraps FCM topic subscription Tasks as Completables.
 */
package co.ronash.pushe.messaging.fcm

import com.google.android.gms.tasks.Task
import io.reactivex.Completable

/**
 * Subscribes to and unsubscribes from FCM topics; each call completes when FCM answers.
 */
class FcmReceiver(private val fcmClient: FcmClient) {

    /**
     * The FCM request starts when this method is called, and subscribing only waits for its
     * outcome.
     */
    fun subscribeToTopic(topic: String): Completable = fcmClient.firebaseMessaging.subscribeToTopic(topic).toCompletable()

    fun unsubscribeFromTopic(topic: String): Completable = fcmClient.firebaseMessaging.unsubscribeFromTopic(topic).toCompletable()

    private fun Task<Void>.toCompletable(): Completable = Completable.create { emitter ->
        addOnCompleteListener {
            val error = it.exception
            // A failed task that carries no exception is reported as an FcmException.
            if (it.isSuccessful) emitter.onComplete()
            else emitter.onError(error ?: FcmException("FCM task failed"))
        }
    }
}
