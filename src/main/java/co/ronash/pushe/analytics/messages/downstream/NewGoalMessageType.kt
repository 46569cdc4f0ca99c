/*
 * Binds message type 110 to decoding by NewGoalMessageJsonAdapter.
 */
package co.ronash.pushe.analytics.messages.downstream

import co.ronash.pushe.messaging.TypedMessageDecoder

class NewGoalMessageType : TypedMessageDecoder<NewGoalMessage>(110, { NewGoalMessageJsonAdapter(it) })
