/*
 * Carries a config change: string values to set under their keys, and keys to remove, both empty
 * by default.
 */
package co.ronash.pushe.messages.downstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateConfigMessage(
    @Json(name = "update")
    val updateValues: Map<String, String> = emptyMap(),
    @Json(name = "remove")
    val removeValues: List<String> = emptyList()
)
