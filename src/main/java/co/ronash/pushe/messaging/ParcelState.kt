/*
 * Upstream message state that records a parcel id and its courier string.
 */
package co.ronash.pushe.messaging

class ParcelState(val parcelId: String,
                  val courier: String) : UpstreamMessageState()
