/*
 * Carries a list of cell descriptions as plain strings under the JSON key cellsInfo, serialized by
 * CellInfoDefaultMessageJsonAdapter.
 */
package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CellInfoDefaultMessage(
        @Json(name = "cellsInfo") val cellInfo: List<String>
): UpstreamPayload<CellInfoDefaultMessage>(
        6, { CellInfoDefaultMessageJsonAdapter(it)}
)
