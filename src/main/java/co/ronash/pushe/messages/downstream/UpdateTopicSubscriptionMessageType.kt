package co.ronash.pushe.messages.downstream

import co.ronash.pushe.messaging.TypedMessageDecoder

/**
 * Binds 12 to a TypedMessageDecoder that builds UpdateTopicSubscriptionMessageJsonAdapter from the
 * given Moshi.
 */
class UpdateTopicSubscriptionMessageType : TypedMessageDecoder<UpdateTopicSubscriptionMessage>(
    12, { moshi -> UpdateTopicSubscriptionMessageJsonAdapter(moshi) }
)
