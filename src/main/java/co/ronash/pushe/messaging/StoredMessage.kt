/*
 * Wraps one upstream message held by MessageStore with its send settings, its state and its
 * per-courier attempt counts, and asks the store to rewrite the entry whenever the state or the
 * counts change.
 */
package co.ronash.pushe.messaging

import co.ronash.pushe.utils.TimeSpan

internal class StoredMessage(private val store: MessageStore,
                             val messageId: String, val message: UpstreamMessage,
                             val sendPriority: SendPriority,
                             val persisted: Boolean,
                             val messageSize: Int,
                             val routeTag: String?,
                             val deliveryOptions: TimeSpan?,
                             initialMessageState: UpstreamMessageState,
                             initialCourierAttempts: Map<String, Int>? = null) {
    var state: UpstreamMessageState = initialMessageState
        private set
    /**
     * Copied from the given map, so restored counts can change without touching the caller's map.
     */
    val courierAttempts: MutableMap<String, Int> = initialCourierAttempts?.toMutableMap() ?: mutableMapOf()

    fun recordCourierAttempt(courierId: String) {
        val current = courierAttempts[courierId] ?: 0
        courierAttempts[courierId] = current + 1
        // Passing false means nothing is queued once the message has left the store.
        persist(false)
    }

    fun removeFromStore() {
        store.removeMessage(this)
    }

    /**
     * Pass persist false to change the state in memory only, leaving the stored copy as it was.
     */
    fun updateState(state: UpstreamMessageState, persist: Boolean = true) {
        this.state = state
        if (persist)
            persist(false)
    }

    private fun persist(allowRemoved: Boolean) {
        store.queueStoreChange(this, allowRemoved)
    }
}
