/*
 * Stores raw cell information as a string-keyed map under the JSON key CellInfo.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CellArrayUnknown(
    @Json(name = "CellInfo")
    val cellInfo: Map<String, Any>) : CellArray()
