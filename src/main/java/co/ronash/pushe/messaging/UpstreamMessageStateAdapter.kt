/*
 * A Moshi adapter pair that turns each UpstreamMessageState into a flat map and back.
 */
package co.ronash.pushe.messaging

import co.ronash.pushe.utils.millis
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Writes a message's state with its kind under "type", so a stored message comes back in the
 * state it was stored in.
 */
class UpstreamMessageStateAdapter {
    /**
     * The tracked state's timestamp is written as a count of milliseconds.
     */
    @ToJson
    fun toJson(state: UpstreamMessageState): Map<String, Any?> = when (state) {
        is IdleState -> mapOf("type" to "idle")
        is SingleValueState -> mapOf("type" to "single", "value" to state.value)
        is ParcelState -> mapOf("type" to "parcel", "parcel_id" to state.parcelId, "courier" to state.courier)
        is ParcelTrackedState -> mapOf("type" to "tracked", "parcel_id" to state.parcelId,
                "courier" to state.courier, "time" to state.timestamp.toMillis())
    }

    /**
     * A missing or unknown type reads back as IdleState. The parcel and tracked kinds need their
     * string fields present, or the cast throws. Moshi reads numbers into a map as Double, which
     * is why time goes through Number before millis().
     */
    @FromJson
    fun fromJson(json: Map<String, @JvmSuppressWildcards Any?>): UpstreamMessageState = when (json["type"]) {
        "single" -> SingleValueState(json["value"] as String?)
        "parcel" -> ParcelState(json["parcel_id"] as String, json["courier"] as String)
        "tracked" -> ParcelTrackedState((json["time"] as Number).toLong().millis(), json["courier"] as String, json["parcel_id"] as String)
        else -> IdleState
    }
}
