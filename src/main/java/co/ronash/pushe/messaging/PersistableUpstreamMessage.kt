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
     * Completion action that flags the message as sent.
     */
    private class MarkSentAction(private val m: PersistableUpstreamMessage) : Action {
        override fun run() {
            m.sent = true
        }
    }
}
