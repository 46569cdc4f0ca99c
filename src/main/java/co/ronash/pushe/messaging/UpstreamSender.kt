/*
 * Turns stored upstream messages into parcels and hands them to MessageSender. sendPendingMessages
 * filters the store, batches messages by size and calls send for each batch. send marks the
 * messages as being in a parcel, stamps the parcel through MessageProcessor and settles the
 * messages when the courier answers. parcelsInFlight links the two steps, so that a second run
 * skips a parcel still waiting for its answer.
 */
package co.ronash.pushe.messaging

import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.internal.Schedulers
import co.ronash.pushe.utils.RandomUtils
import co.ronash.pushe.utils.bufferByWeight
import co.ronash.pushe.utils.log.NoLog
import co.ronash.pushe.utils.subscribeCompletableWithHandlers
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Sends the stored upstream messages that are not on their way yet: until the install is
 * registered only its registration messages go. Messages are packed into parcels by size, each
 * parcel is stamped and handed to the courier; a parcel FCM acknowledges leaves the store, one that
 * fails goes back for the next send.
 */
internal class UpstreamSender(private val postOffice: PostOffice,
                              private val messageSender: MessageSender,
                              private val moshi: MoshiProvider) {

    /**
     * This set is held only in this object, so a stored ParcelState whose id is not in it counts
     * as pending again.
     */
    private val parcelsInFlight = mutableSetOf<String>()

    fun sendPendingMessages(): Completable = Completable.fromAction {
        val registered = postOffice.isRegistered
        val pending = postOffice.storedMessages().filter { message ->
            val state = message.state
            (state !is ParcelState || state.parcelId !in parcelsInFlight) &&
                    (registered || message.message.messageType == REGISTRATION_MESSAGE_TYPE)
        }
        // upstream_max_parcel_size in config overrides MAX_PARCEL_SIZE as the batch limit, and
        // each batch is handed to send in turn before the action completes.
        Observable.fromIterable(pending)
                .bufferByWeight(postOffice.pusheConfig.getInt("upstream_max_parcel_size", MAX_PARCEL_SIZE)) { it.messageSize }
                .filter { it.isNotEmpty() }
                .blockingForEach { send(it) }
    }.subscribeOn(Schedulers.cpuThread())

    private fun send(messages: List<StoredMessage>) {
        val parcelId = RandomUtils.randomAlphanumeric(15)
        // Marking the messages before sending keeps a run that starts in the meantime from picking
        // them up again.
        parcelsInFlight.add(parcelId)
        messages.forEach { it.updateState(ParcelState(parcelId, messageSender.name)) }
        val parcel = postOffice.messageProcessor.stamp(SendRequest(parcelId, messages.map { it.message }))
        messageSender.send(parcel).observeOn(Schedulers.cpuThread()).subscribeCompletableWithHandlers({
            parcelsInFlight.remove(parcelId)
            messages.forEach { it.removeFromStore() }
        }, { error ->
            NoLog.withTags("Messaging").warn("Sending parcel $parcelId failed, its messages will be sent again", error)
            parcelsInFlight.remove(parcelId)
            // Returning the messages to IdleState makes them pending again, and a new send is
            // requested with IMMEDIATE priority.
            messages.forEach { it.updateState(IdleState) }
            postOffice.scheduleSend(SendPriority.IMMEDIATE)
        })
    }

    companion object {
        /**
         * Matches the type RegistrationMessage is sent with, which is the only type allowed out
         * before registration.
         */
        const val REGISTRATION_MESSAGE_TYPE = 10
        /** FCM takes upstream messages of up to 4 KB. */
        const val MAX_PARCEL_SIZE = 3000
    }
}
