package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON keys are spelled "Wcmda", as the server reads them.
 */
@JsonClass(generateAdapter = true)
class CellArrayWCDMA(
    @Json(name = "CellIdentityWcmda")
    val cellIdentityLte: CellWCDMA,
    @Json(name = "CellSignalStrengthWcmda")
    val cellSignalStrengthLte: SSP) : CellArray()
