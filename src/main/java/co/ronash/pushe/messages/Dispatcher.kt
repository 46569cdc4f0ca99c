/*
 * Registers the core's downstream handlers with PostOfficeClient when listen() runs. A config
 * update message writes its values into ConfigReader, and a topic subscription message goes to
 * ServiceManagerHandler. No message of either kind is handled until listen() has been called.
 */
package co.ronash.pushe.messages

import co.ronash.pushe.PostOfficeClient
import co.ronash.pushe.RegistrationManager
import co.ronash.pushe.ServiceManagerHandler
import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.messages.downstream.UpdateConfigMessageType
import co.ronash.pushe.messages.downstream.UpdateTopicSubscriptionMessageType
import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.utils.PackageInfoReader
import co.ronash.pushe.utils.log.NoLog

/**
 * Registers the core's own downstream message handlers: config update (type 61) and topic
 * subscription (type 12).
 */
internal class Dispatcher(private val postOffice: PostOffice,
                          private val postOfficeClient: PostOfficeClient,
                          private val registrationManager: RegistrationManager,
                          private val serviceManagerHandler: ServiceManagerHandler,
                          private val pusheConfig: ConfigReader,
                          private val packageInfoReader: PackageInfoReader) {

    fun listen() {
        // Updates are applied before removals, so a key that one message both sets and removes
        // ends up removed.
        postOfficeClient.listen(UpdateConfigMessageType()) { message ->
            message.updateValues.forEach { (key, value) -> pusheConfig.updateConfig(key, value) }
            message.removeValues.forEach { pusheConfig.removeConfig(it) }
            // Only the counts are logged, not the keys or values that changed.
            NoLog.withTags("Config").info("Config updated: ${message.updateValues.size} values set, ${message.removeValues.size} removed")
        }
        postOfficeClient.listen(UpdateTopicSubscriptionMessageType()) { message ->
            serviceManagerHandler.handle(message)
        }
    }
}
