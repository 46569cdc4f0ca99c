/*
 * Handle that carries the whole StoredMessage rather than only its id.
 */
package co.ronash.pushe.messaging

internal class StoredMessageHandle(val storedMessage: StoredMessage) : MessageHandle()
