/*
 * Undecoded incoming message; its toString shows id and type but leaves out rawData.
 */
package co.ronash.pushe.messaging

class RawDownstreamMessage(private val messageId: String, val type: Int, val rawData: Any) {

    override fun toString(): String = "RawDownstreamMessage[Id=$messageId Type=$type]"
}
