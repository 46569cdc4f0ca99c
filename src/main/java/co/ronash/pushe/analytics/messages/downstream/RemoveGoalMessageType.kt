/*
 * Binds message type 111 to decoding by RemoveGoalMessageJsonAdapter, which Moshi generates from
 * the annotated class.
 */
package co.ronash.pushe.analytics.messages.downstream

import co.ronash.pushe.messaging.TypedMessageDecoder

class RemoveGoalMessageType : TypedMessageDecoder<RemoveGoalMessage>(111, { RemoveGoalMessageJsonAdapter(it) })
