/*
 * Plugs NotificationMessageJsonAdapter into a TypedMessageDecoder under a message type that
 * defaults to 1.
 */
package co.ronash.pushe.notification.messages.downstream

import co.ronash.pushe.messaging.TypedMessageDecoder

class NotificationMessageAdapterHolder(messageType: Int = 1) : TypedMessageDecoder<NotificationMessage>(
        messageType = messageType,
        adapterProvider = { NotificationMessageJsonAdapter(it) }
)
