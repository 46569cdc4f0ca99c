package co.ronash.pushe.messaging

import io.reactivex.Completable
import io.reactivex.functions.Action

abstract class PersistableUpstreamMessage(messageType: Int) : UpstreamMessage(messageType) {
    /**
     * Transient, so JSON serialization skips it and a decoded message starts unsent.
     */
    @Transient
    private var sent: Boolean = false

    abstract fun sendCompletable(): Completable

    /**
     * Runs sendCompletable, which lets the message gather what it sends; marked sent when done.
     */
    fun prepareToSend(): Completable = sendCompletable().doOnComplete(MarkSentAction(this))

    /**
     * Completion action that flags the message as sent.
     */
    private class MarkSentAction(private val message: PersistableUpstreamMessage) : Action {
        override fun run() {
            message.sent = true
        }
    }
}
