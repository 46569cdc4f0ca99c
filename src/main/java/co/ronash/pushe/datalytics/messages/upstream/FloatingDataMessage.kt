/*
 * Payload of nullable strings lat, long and ip, a nullable NetworkType, and four more optional
 * fields that default to null, so callers may pass only the first four. The superclass receives
 * the number 5 and FloatingDataMessageJsonAdapter's constructor. lat, longitude and ip are var and
 * can be reassigned after construction.
 */
package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload
import co.ronash.pushe.utils.NetworkType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FloatingDataMessage(
        @Json(name = "lat") var lat: String?,
        @Json(name = "long") var longitude: String?,
        @Json(name = "ip") var ip: String?,

        @Json(name = "type") val networkType: NetworkType?,

        @Json(name = "ssid") val ssid: String? = null, // For WIFI
        @Json(name = "sig_level") val wifiNetworkSignal: Int? = null, // For WIFI
        @Json(name = "mac") val mac: String? = null, // For WIFI


        @Json(name = "network") val network: String? = null) : UpstreamPayload<FloatingDataMessage>(5, ::FloatingDataMessageJsonAdapter)
