/*
 * Upstream message state that holds one optional string value, null by default.
 */
package co.ronash.pushe.messaging

class SingleValueState(val value: String? = null) : UpstreamMessageState()
