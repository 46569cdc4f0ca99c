package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Identity of a WCDMA cell; a value the system does not know is null.
 */
@JsonClass(generateAdapter = true)
class CellWCDMA(@Json(name = "cid") val cid: Int?,
                @Json(name = "mcc") val mcc: Int?,
                @Json(name = "mnc") val mnc: Int?,
                @Json(name = "psc") val psc: Int?,
                @Json(name = "lac") val lac: Int?)
