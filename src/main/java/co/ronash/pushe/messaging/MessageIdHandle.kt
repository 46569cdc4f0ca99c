/*
 * Handle naming a message by id alone, built from a string or a StoredMessage.
 */
package co.ronash.pushe.messaging

internal class MessageIdHandle(val messageId: String) : MessageHandle() {
    constructor(storedMessage: StoredMessage) : this(storedMessage.messageId)
}
