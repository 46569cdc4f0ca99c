/*
 * Carries a list of CellArray entries under the JSON key cellsInfo, serialized by
 * CellInfoMessageJsonAdapter.
 */
package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CellInfoMessage(
        @Json(name = "cellsInfo") val cellInfo: List<CellArray>
): UpstreamPayload<CellInfoMessage>(
        6, { CellInfoMessageJsonAdapter(it)}
)
