/*
 * Describes one Wi-Fi observation as an upstream payload. Moshi maps ssid, mac, sig_level, lat and
 * long onto the properties, and the superclass receives 16 and a factory that builds
 * WifiInfoMessageJsonAdapter.
 */
package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Suppress("unused")
class WifiInfoMessage(
        @Json(name = "ssid")
        val wifiSSID: String,
        @Json(name = "mac")
        val wifiMac: String,
        @Json(name = "sig_level")
        val wifiSignal: Int,
        @Json(name = "lat")
        val wifiLat: String?,
        @Json(name = "long")
        val longitude: String?
) : UpstreamPayload<WifiInfoMessage>(
        16, { it -> WifiInfoMessageJsonAdapter(it) }
)
