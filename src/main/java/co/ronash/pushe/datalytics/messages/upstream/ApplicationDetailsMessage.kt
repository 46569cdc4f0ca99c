package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Signals the installed app to datalytics
 *
 * @property packageName the package name of the installed app
 * @property appVersion the version of the installed app
 * @property source the source from which the app has been installed
 * @property installationTime the first installation time of the app
 * @property lastUpdateTime the last update time of the app
 * @property appName user readable name of app
 * @property sign all signatures of app
 * @property isHidden indicates whether application is hidden or not
 */
@JsonClass(generateAdapter = true)
class ApplicationDetailsMessage(
    @Json(name = "package_name") val packageName: String?,
    @Json(name = "app_version") val appVersion: String?,
    @Json(name = "src") val source: String?,
    @Json(name = "fit") val installationTime: Long?,
    @Json(name = "lut") val lastUpdateTime: Long?,
    @Json(name = "app_name") val appName: String?,
    @Json(name = "sign") val sign: List<String>?,
    @Json(name = "hidden_app") val isHidden: Boolean?
) : UpstreamPayload<ApplicationDetailsMessage>(14, { ApplicationDetailsMessageJsonAdapter(it) });
