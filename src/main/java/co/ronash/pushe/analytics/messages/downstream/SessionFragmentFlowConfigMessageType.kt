/*
 * Binds message type 112 to decoding by SessionFragmentFlowConfigMessageJsonAdapter, which Moshi
 * generates from the annotated class.
 */
package co.ronash.pushe.analytics.messages.downstream

import co.ronash.pushe.messaging.TypedMessageDecoder

class SessionFragmentFlowConfigMessageType : TypedMessageDecoder<SessionFragmentFlowConfigMessage>(112, { SessionFragmentFlowConfigMessageJsonAdapter(it) })
