/*
 * Forwards parsed downstream parcels to PostOffice.send, which dispatches them later on the cpu
 * thread.
 */
package co.ronash.pushe.messaging.fcm

import co.ronash.pushe.messaging.MessageBatch
import co.ronash.pushe.messaging.PostOffice

/**
 * Hands each parcel straight to the PostOffice, with no queuing or retry.
 */
internal class FcmMessageSender(private val postOffice: PostOffice) {

    fun send(parcel: MessageBatch) {
        postOffice.send(parcel)
    }

}
