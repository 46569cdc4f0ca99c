package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The device's profile that changes now and then: os and app version, the module's version, the
 * Google Play services version, the SIM operators and the app's installer.
 */
@JsonClass(generateAdapter = true)
class VariableDataMessage(@Json(name = "os_version") val osVersion: String,
                          @Json(name = "app_version") val appVersion: String,
                          @Json(name = "av_code") val appVersionCode: Long,
                          @Json(name = "pushe_version") val pusheVersion: String,
                          @Json(name = "pv_code") val pusheVersionCode: String,
                          @Json(name = "gplay_version") val googlePlayVersion: String?,
                          @Json(name = "operator") val operator: String?,
                          @Json(name = "operator_2") val operator2: String?,
                          @Json(name = "installer") val installer: String?
) : UpstreamPayload<VariableDataMessage>(4, ::VariableDataMessageJsonAdapter)
