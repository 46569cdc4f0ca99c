package co.ronash.pushe.messaging

/**
 * Holds the whole StoredMessage, whereas MessageIdHandle keeps only its id.
 */
class StoredMessageHandle(val storedMessage: StoredMessage) : MessageHandle()
