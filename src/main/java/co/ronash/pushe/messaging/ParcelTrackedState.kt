/*
 * Upstream message state that holds a parcel id, its courier and a TimeSpan timestamp.
 */
package co.ronash.pushe.messaging

import co.ronash.pushe.utils.TimeSpan

class ParcelTrackedState(val timestamp: TimeSpan,
                         val courier: String,
                         val parcelId: String) : UpstreamMessageState()
