/*
 * Describes a notification report sent upstream: the original message id, a numeric status, the
 * connection type, an optional mobile network name and optional per-step counts of build and
 * validation errors. It hands UpstreamPayload the number 8, a factory that builds
 * NotificationReportMessageJsonAdapter from a Moshi instance, and ConnectionAction,
 * AppInfoInterceptor and ScreenAction objects, each created with true.
 */
package co.ronash.pushe.notification.messages.upstream

import co.ronash.pushe.messages.collectors.AppInfoInterceptor
import co.ronash.pushe.messages.collectors.ConnectionAction
import co.ronash.pushe.messages.collectors.ScreenAction
import co.ronash.pushe.messaging.UpstreamPayload
import co.ronash.pushe.notification.BuildStep
import co.ronash.pushe.notification.ValidationError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationReportMessage(
        @Json(name = "orig_msg_id") val originalMessageId: String,
        @Json(name = "status") val status: Int,
        @Json(name = "internet") val networkType: String,
        @Json(name = "network") val mobileNetworkName: String? = null,
        @Json(name = "build_errs") val buildErrors: Map<BuildStep, Int>? = null,
        @Json(name = "validation_errs") val validationErrors: Map<ValidationError, Int>? = null
) : UpstreamPayload<NotificationReportMessage>(
        8,
        { NotificationReportMessageJsonAdapter(it) },
        listOf(ConnectionAction(true), AppInfoInterceptor(true), ScreenAction(true))
)
