/*
 * Hands a decoder and its handler to the post office unchanged, so holders of this client can
 * listen and do nothing else with it.
 */
package co.ronash.pushe

import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.messaging.TypedMessageDecoder

/**
 * Lets a message handler register with the post office for its message type.
 */
internal class PostOfficeClient(private val postOffice: PostOffice) {

    fun <T : Any> listen(decoder: TypedMessageDecoder<T>, handler: (T) -> Unit) {
        postOffice.listen(decoder, handler)
    }
}
