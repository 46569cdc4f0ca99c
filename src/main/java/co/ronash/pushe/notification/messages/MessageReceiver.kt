/*
 * Connects notification delivery to handling. register subscribes to the post office with the
 * notification parser and two callbacks, one for parsed messages and one for parse failures. Both
 * callbacks get this receiver and reach the controller and the reporter through its public fields.
 */
package co.ronash.pushe.notification.messages

import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.notification.NotificationController
import co.ronash.pushe.notification.NotificationReporter
import co.ronash.pushe.notification.messages.downstream.NotificationMessageAdapterHolder

/**
 * Receives the downstream notification messages (type 1) from the post office and hands them to
 * the controller; a message that does not parse is reported as such.
 */
internal class MessageReceiver(private val postOffice: PostOffice,
                               val messageHandler: NotificationController,
                               val reporter: NotificationReporter) {

    fun register() {
        postOffice.listen(NotificationMessageAdapterHolder(), NotificationMessageCallback(this), ParseFailureCallback(this))
    }
}
