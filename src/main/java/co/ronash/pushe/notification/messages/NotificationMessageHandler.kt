/*
 * A function object that hands each notification message to the owner's messageHandler, with no
 * filtering, state or result of its own.
 */
package co.ronash.pushe.notification.messages

import co.ronash.pushe.notification.messages.downstream.NotificationMessage

internal class NotificationMessageHandler(private val owner: MessageReceiver) :
    (NotificationMessage) -> Unit {
    override fun invoke(message: NotificationMessage) {
        owner.messageHandler.handle(message)
    }
}
