package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Kotlin names end in Lte, as in the other cell arrays, but the JSON keys are the Cdma ones.
 */
@JsonClass(generateAdapter = true)
class CellArrayCDMA(
    @Json(name = "CellIdentityCdma")
    val cellIdentityLte: CellCDMA,
    @Json(name = "CellSignalStrengthCdma")
    val cellSignalStrengthLte: SSP) : CellArray()
