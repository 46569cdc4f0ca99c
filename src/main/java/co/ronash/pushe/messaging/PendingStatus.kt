/*
 * Single shared status object labelled "Pending", carrying no per-message data.
 */
package co.ronash.pushe.messaging

object PendingStatus : MessageStatus("Pending")
