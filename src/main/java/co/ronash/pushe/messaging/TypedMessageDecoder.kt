/*
 * Base for decoders bound to one message type number, which turn a raw downstream payload into a
 * typed object through a Moshi adapter.
 */
package co.ronash.pushe.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import co.ronash.pushe.internal.MoshiProvider

/**
 * The out variance lets a decoder of a subtype stand where a decoder of its supertype is expected.
 */
abstract class TypedMessageDecoder<out TMessage : Any>(val messageType: Int,
                                   private val adapterProvider: (Moshi) -> JsonAdapter<TMessage>) {


    /**
     * Builds the adapter from the provider's Moshi on each call and converts rawData; a null
     * result raises JsonDataException instead of returning null.
     */
    fun decode(pusheMoshi: MoshiProvider, rawMessage: RawDownstreamMessage): TMessage {
        return adapterProvider(pusheMoshi.moshi).fromJsonValue(rawMessage.rawData)
                ?: throw JsonDataException("Downstream message $rawMessage was null")
    }
}
