package co.ronash.pushe.messages.downstream

import co.ronash.pushe.messaging.TypedMessageDecoder

/**
 * Binds 61 to a TypedMessageDecoder that builds UpdateConfigMessageJsonAdapter from the Moshi it
 * is given.
 */
class UpdateConfigMessageType : TypedMessageDecoder<UpdateConfigMessage>(
    61, { moshi -> UpdateConfigMessageJsonAdapter(moshi) }
)
