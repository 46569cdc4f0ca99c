/*
 * Holds the raw downstream messages of one parcel; only the messages are exposed.
 */
package co.ronash.pushe.messaging

internal class MessageBatch(private val parcelId: String, messages: Collection<RawDownstreamMessage>) {

    val messages: Collection<RawDownstreamMessage>

    init {
        this.messages = messages
    }
}
