/*
 * Carries an install report tied to an original message, with a required status plus optional
 * previous version, app details and timestamps, all written through a Moshi-generated adapter
 * keyed by the @Json names.
 */
package co.ronash.pushe.notification.messages.upstream

import co.ronash.pushe.messages.common.ApplicationDetail
import co.ronash.pushe.messaging.UpstreamPayload
import co.ronash.pushe.utils.Seconds
import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Besides originalMessageId, status has no default and must always be supplied; UpstreamPayload
 * receives 45 as the message type and a factory for ApplicationInstallMessageJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class ApplicationInstallMessage(
        @Json(name = "orig_msg_id")
        val originalMessageId: String,
        @Json(name = "status")
        val status: InstallationStatus,
        @Json(name = "prev_version")
        val previousVersion: String? = null,
        @Json(name = "app_info")
        val appInfo: ApplicationDetail? = null,
        @Seconds
        @Json(name = "pub_time")
        val publishedAt: TimeSpan? = null,
        @Json(name = "click_time")
        @Seconds
        val clickTime: TimeSpan? = null,
        @Json(name = "dl_time")
        @Seconds
        val downloadTime: TimeSpan? = null,
        @Json(name = "install_check_time")
        @Seconds
        val installCheckTime: TimeSpan? = null
) : UpstreamPayload<ApplicationInstallMessage>(45, { ApplicationInstallMessageJsonAdapter(it) })
