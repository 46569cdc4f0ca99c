/*
 * Holds a send priority together with a retain flag.
 */
package co.ronash.pushe.messaging

internal class PendingSend(val sendPriority: SendPriority, val retain: Boolean)
