/*
 * A single shared upstream message state that carries no data.
 */
package co.ronash.pushe.messaging

object IdleState : UpstreamMessageState()
