/*
 * Holds an LTE cell identity and its signal strength under the JSON keys CellIdentityLte and
 * CellSignalStrengthLte.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CellArrayLTE(
    @Json(name = "CellIdentityLte")
    val cellIdentityLte: CellLTE,
    @Json(name = "CellSignalStrengthLte")
    val cellSignalStrengthLte: SSP) : CellArray()
