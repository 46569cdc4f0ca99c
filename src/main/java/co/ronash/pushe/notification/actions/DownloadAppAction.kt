/*
 * Describes a notification action, read from JSON by its Moshi adapter, that passes a
 * download-and-install request to the app installer held by the notification component. execute
 * checks the URL first. It then passes the notification's message id along with the stored fields,
 * so the installer receives that id with the download request.
 */
package co.ronash.pushe.notification.actions

import co.ronash.pushe.utils.isValidUrl
import co.ronash.pushe.utils.TimeSpan
import co.ronash.pushe.utils.log.NoLog
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Downloads the application at given url
 *
 * @property downloadUrl url of application to download
 * @property packageName expected package name of application of app url
 * @property openImmediate open installation dialog immediate after downloading
 * @property notifTitle title to show on progress notification
 * @property timeToInstall time needed to perform installation on downloaded file
 */
@JsonClass(generateAdapter = true)
class DownloadAppAction(
        @Json(name = "dl_url") val downloadUrl: String,
        @Json(name = "package_name") val packageName: String,
        @Json(name = "open_immediate") val openImmediate: Boolean = true,
        @Json(name = "notif_title") val notifTitle: String? = null,
        @Json(name = "time_to_install") val timeToInstall: TimeSpan? = null) : NotificationAction {

    override fun execute(actionContext: ActionContext) {
        NoLog.withTags("Notification", "Notification Action").info("Executing Download App Action")
        // If the URL is not valid, execute returns after logging. No download is started and
        // nothing is reported back to the caller.
        if (isValidUrl(downloadUrl))
            actionContext.notifComponent.notificationAppInstaller
                    .downloadApp(
                            actionContext.notification.messageId,
                            packageName,
                            downloadUrl,
                            openImmediate,
                            notifTitle,
                            timeToInstall)
    }

    /**
     * Empty companion object that gives extension members a place to attach to the class.
     */
    companion object
}
