/*
 * Starts every subscription in the message, then every unsubscription; all of them run
 * asynchronously, so their results may arrive in any order.
 */
package co.ronash.pushe

import co.ronash.pushe.messages.downstream.UpdateTopicSubscriptionMessage

/**
 * Carries out a topic subscription message (type 12).
 */
internal class ServiceManagerHandler(private val serviceManager: ServiceManager) {

    fun handle(message: UpdateTopicSubscriptionMessage) {
        message.subscribeTo.forEach { serviceManager.subscribe(it) }
        message.unsubscribeFrom.forEach { serviceManager.unsubscribe(it) }
    }
}
