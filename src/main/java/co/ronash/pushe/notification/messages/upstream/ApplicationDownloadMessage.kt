/*
 * Describes an upstream report about an application download, serialized by a Moshi-generated
 * adapter under the short JSON keys set in each @Json annotation.
 */
package co.ronash.pushe.notification.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload
import co.ronash.pushe.utils.Seconds
import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only originalMessageId is required, since the rest default to null; 46 goes to UpstreamPayload
 * as the message type, with a factory that builds the generated adapter from the Moshi instance.
 */
@JsonClass(generateAdapter = true)
class ApplicationDownloadMessage(
        @Json(name = "orig_msg_id")
        val originalMessageId: String,
        @Json(name = "package_name")
        val packageName: String? = null,
        @Seconds
        @Json(name = "pub_time")
        val publishedAt: TimeSpan? = null,
        @Seconds
        @Json(name = "click_time")
        val clickTime: TimeSpan? = null,
        @Seconds
        @Json(name = "dl_time")
        val downloadTime: TimeSpan? = null
) : UpstreamPayload<ApplicationDownloadMessage>(46, { ApplicationDownloadMessageJsonAdapter(it) })
