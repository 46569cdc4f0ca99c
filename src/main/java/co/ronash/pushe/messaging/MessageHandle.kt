/*
 * Sealed root of message handles; MessageIdHandle and StoredMessageHandle extend it.
 */
package co.ronash.pushe.messaging

sealed class MessageHandle()
