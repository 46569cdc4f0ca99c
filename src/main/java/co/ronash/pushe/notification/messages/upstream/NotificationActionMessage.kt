/*
 * Reports an action on a notification, pairing the original message id and action status with
 * optional button and connectivity fields, and hands UpstreamPayload three source objects
 * alongside the adapter factory.
 */
package co.ronash.pushe.notification.messages.upstream

import co.ronash.pushe.messages.collectors.AppInfoInterceptor
import co.ronash.pushe.messages.collectors.ConnectionAction
import co.ronash.pushe.messages.collectors.ScreenAction
import co.ronash.pushe.messaging.UpstreamPayload
import co.ronash.pushe.utils.Millis
import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationActionMessage(
        @Json(name = "orig_msg_id")
        val originalMessageId: String,
        @Json(name = "status")
        val status: NotificationAction,
        @Json(name = "btn_id")
        val buttonId: String? = null,
        @Json(name = "internet")
        val internet: String?,
        @Json(name = "network")
        val network: String? = null,
        @Millis
        @Json(name = "pub_time")
        val publishedAt: TimeSpan?
) : UpstreamPayload<NotificationActionMessage>(
        messageType = 1,
        adapterProvider = { NotificationActionMessageJsonAdapter(it) },
        sources = listOf(
                ConnectionAction(true),
                AppInfoInterceptor(true),
                ScreenAction(true)
        )
)
