package co.ronash.pushe.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Registers this install (type 10): its FCM token and what the server knows the install by. The
 * server answers downstream with a type 10 ResponseMessage.
 */
@JsonClass(generateAdapter = true)
class RegistrationMessage(
    @Json(name = "token") val token: String,
    @Json(name = "app_version") val appVersion: String?,
    @Json(name = "app_version_code") val appVersionCode: Long?,
    @Json(name = "device_model") val deviceModel: String,
    @Json(name = "os_version") val osVersion: String,
    @Json(name = "installer") val installer: String?
) : UpstreamPayload<RegistrationMessage>(10, { RegistrationMessageJsonAdapter(it) })
