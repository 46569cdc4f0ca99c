/*
 * Holds a GSM cell identity and its signal strength under the JSON keys CellIdentityGsm and
 * CellSignalStrengthGsm.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CellArrayGSM(
    @Json(name = "CellIdentityGsm")
    val cellIdentityLte: CellGSM,
    @Json(name = "CellSignalStrengthGsm")
    val cellSignalStrengthLte: SSP) : CellArray()
