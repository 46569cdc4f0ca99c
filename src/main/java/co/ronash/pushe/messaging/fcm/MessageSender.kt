package co.ronash.pushe.messaging.fcm

import co.ronash.pushe.messaging.Parcel
import co.ronash.pushe.messaging.PostOffice

/**
 * Hands each parcel straight to the PostOffice, with no queuing or retry.
 */
class MessageSender(private val postOffice: PostOffice) {

    fun send(parcel: Parcel) {
        postOffice.send(parcel)
    }

}
