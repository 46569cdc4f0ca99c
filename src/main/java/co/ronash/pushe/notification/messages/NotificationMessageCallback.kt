/*
 * Passes each notification message it receives straight on to the owner's messageHandler, holding
 * no other state.
 */
package co.ronash.pushe.notification.messages

import co.ronash.pushe.notification.messages.downstream.NotificationMessage

internal class NotificationMessageCallback(private val owner:MessageReceiver) : (NotificationMessage) -> Unit {
    override fun invoke(msg: NotificationMessage) {
        owner.messageHandler.handle(msg)
    }
}
