package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Signals the app uninstallation to datalytics
 *
 * @property packageName package name of the uninstalled app
 */
@JsonClass(generateAdapter = true)
data class AppUninstallMessage(@Json(name = "package_name") val packageName: String) : UpstreamPayload<AppUninstallMessage>(13, { AppUninstallMessageJsonAdapter(it) });
