package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Identity of an LTE cell; a value the system does not know is null.
 */
@JsonClass(generateAdapter = true)
class CellLTE(@Json(name = "ci") val ci: Int?,
              @Json(name = "mcc") val mcc: Int?,
              @Json(name = "mnc") val mnc: Int?,
              @Json(name = "pci") val pci: Int?,
              @Json(name = "tac") val tac: Int?)
