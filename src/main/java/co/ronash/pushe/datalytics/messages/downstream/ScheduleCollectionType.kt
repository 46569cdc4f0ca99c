/*
 * Decoder for schedule messages with one collectable's type id, parsed through
 * ScheduleAdapterFactory.
 */
package co.ronash.pushe.datalytics.messages.downstream

import co.ronash.pushe.messaging.TypedMessageDecoder

class ScheduleCollectionType(internalTypeId: Int) : TypedMessageDecoder<ScheduleCollectionMessage>(internalTypeId,
        ScheduleAdapterFactory)
