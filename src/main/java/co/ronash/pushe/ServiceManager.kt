/*
 * Changes FCM topic subscriptions asynchronously. Each call starts the FCM request and returns at
 * once; the result later updates the stored topic set and is reported upstream.
 */
package co.ronash.pushe

import co.ronash.pushe.messages.upstream.TopicStatusMessage
import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.messaging.fcm.FcmReceiver
import co.ronash.pushe.utils.PreferenceStore
import co.ronash.pushe.utils.log.NoLog
import co.ronash.pushe.utils.subscribeCompletableLogged

/**
 * Keeps this install's FCM topics: subscribes and unsubscribes through FCM, remembers the topics it
 * is subscribed to, and reports each result upstream (TopicStatusMessage).
 */
internal class ServiceManager(private val fcmReceiver: FcmReceiver,
                            private val postOffice: PostOffice,
                            private val pusheConfig: PusheConfig,
                            preferenceStore: PreferenceStore) {

    /**
     * Persisted topic names. A topic is added only after FCM confirms the subscription and removed
     * only after it confirms the unsubscription.
     */
    val subscribedTopics = preferenceStore.createSetPreference("subscribed_topics", String::class.java)

    fun subscribe(topic: String) {
        fcmReceiver.subscribeToTopic(topic)
                .doOnComplete { subscribedTopics.add(topic) }
                .doOnError { NoLog.withTags("Topic").warn("Subscribing to topic $topic failed", it) }
                .doOnEvent { postOffice.send(TopicStatusMessage(topic, if (it == null) STATUS_SUBSCRIBED else STATUS_FAILED)) }
                .subscribeCompletableLogged(arrayOf("Topic"))
    }

    fun unsubscribe(topic: String) {
        fcmReceiver.unsubscribeFromTopic(topic)
                .doOnComplete { subscribedTopics.remove(topic) }
                .doOnError { NoLog.withTags("Topic").warn("Unsubscribing from topic $topic failed", it) }
                .doOnEvent { postOffice.send(TopicStatusMessage(topic, if (it == null) STATUS_UNSUBSCRIBED else STATUS_FAILED)) }
                .subscribeCompletableLogged(arrayOf("Topic"))
    }

    companion object {
        const val STATUS_SUBSCRIBED = 0
        const val STATUS_UNSUBSCRIBED = 1
        const val STATUS_FAILED = 2
    }
}
