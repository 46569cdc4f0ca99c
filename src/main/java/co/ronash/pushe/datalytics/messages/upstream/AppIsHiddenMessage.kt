package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Signals the hidden app setting to datalytics
 *
 * @property appIsHidden indicates whether the app should be hidden now or not
 */
@JsonClass(generateAdapter = true)
class AppIsHiddenMessage(@Json(name = "hidden_app") val appIsHidden: Boolean) : UpstreamPayload<AppIsHiddenMessage>(29, { AppIsHiddenMessageJsonAdapter(it) });
