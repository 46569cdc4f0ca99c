/*
 * Holds three optional integers, level, dbm and asuLevel, and a required string, original, each
 * stored in JSON under the same name.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SSP(@Json(name = "level") val level: Int?,
          @Json(name = "dbm") val dbm: Int?,
          @Json(name = "asuLevel") val asuLevel: Int?,
          @Json(name = "original") val original: String)
