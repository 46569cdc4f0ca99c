/*
 * Holds one installed app's details as a Moshi-serializable value, with each property under a
 * short JSON key; only packageName lacks a default, so every other field is null unless supplied.
 */
package co.ronash.pushe.messages.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApplicationDetail(
    @Json(name = "package_name")
    val packageName: String?,
    @Json(name = "app_version")
    val appVersion: String? = null,
    @Json(name = "src")
    val source: String? = null,
    @Json(name = "fit")
    val installationTime: Long? = null,
    @Json(name = "lut")
    val lastUpdateTime: Long? = null,
    @Json(name = "app_name")
    val appName: String? = null,
    @Json(name = "sign")
    val sign: List<String>? = null,
    @Json(name = "hidden_app")
    val isHidden: Boolean? = null
)
