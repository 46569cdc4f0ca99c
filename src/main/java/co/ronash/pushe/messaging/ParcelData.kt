/*
 * Abstract source of parcel data, delivered as an RxJava Single of a string-keyed map.
 */
package co.ronash.pushe.messaging

import io.reactivex.Single

abstract class ParcelData {
    abstract val dataStream: Single<Map<String, Any>>
}
