package co.ronash.pushe.messaging

import io.b.w

/**
 * Each subclass provides dataStream, typed over String-keyed maps.
 */
internal abstract class ParcelData {
    abstract val dataStream: w<Map<String, Any>>
}
