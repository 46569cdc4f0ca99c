package co.ronash.pushe

import co.ronash.pushe.messages.downstream.UpdateTopicSubscriptionMessage

/**
 * Carries out a topic subscription message (type 12).
 */
internal class ServiceManagerHandler(private val topicManager: ServiceManager) {

    fun handle(message: UpdateTopicSubscriptionMessage) {
        message.subscribeTo.forEach { topicManager.subscribe(it) }
        message.unsubscribeFrom.forEach { topicManager.unsubscribe(it) }
    }
}
