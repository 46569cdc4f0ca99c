package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Identity of a CDMA cell; a value the system does not know is null.
 */
@JsonClass(generateAdapter = true)
class CellCDMA(@Json(name = "basestationId") val basestationId: Int?,
               @Json(name = "latitude") val latitude: Int?,
               @Json(name = "longitude") val longitude: Int?,
               @Json(name = "networkId") val networkId: Int?,
               @Json(name = "systemId") val systemId: Int?)
