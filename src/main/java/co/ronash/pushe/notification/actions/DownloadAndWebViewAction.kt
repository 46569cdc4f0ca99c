/*
 * Can both start an app download and open a web page for the same notification. execute checks
 * each URL on its own. A valid dl_url hands the message id, package name, open flag, title and
 * install time to the app installer. A valid url opens WebViewActivity with that url and the
 * message id as extras. Either step, both or neither may run.
 */
package co.ronash.pushe.notification.actions

import android.content.Intent
import co.ronash.pushe.notification.ui.WebViewActivity
import co.ronash.pushe.utils.TimeSpan
import co.ronash.pushe.utils.isValidUrl
import co.ronash.pushe.utils.log.NoLog
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * downloadUrl and packageName have no defaults, so the generated adapter requires them; the other
 * properties fall back to null or false.
 */
@JsonClass(generateAdapter = true)
class DownloadAndWebViewAction(@Json(name = "url") val webUrl: String? = null,
                               @Json(name = "dl_url") val downloadUrl: String,
                               @Json(name = "package_name") val packageName: String,
                               @Json(name = "open_immediate") val openImmediate: Boolean = false,
                               @Json(name = "notif_title") val notifTitle: String? = null,
                               @Json(name = "time_to_install") val timeToInstall: TimeSpan? = null) : NotificationAction {
    override fun execute(actionContext: ActionContext) {
        NoLog.withTags("Notification Action").info("Executing Download And WebView Action")

        if (isValidUrl(downloadUrl))
            actionContext.notifComponent.notificationAppInstaller
                    .downloadApp(actionContext.notification.messageId,
                            packageName, downloadUrl,
                            openImmediate, notifTitle, timeToInstall)

        if (isValidUrl(webUrl)) {
            val intent = Intent(actionContext.context, WebViewActivity::class.java)
                    .apply {
                        // NEW_TASK lets the activity start from a Context that is not an activity,
                        // and NO_HISTORY drops it from the back stack once the user leaves.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        putExtra("webview_url", webUrl)
                        putExtra("original_msg_id", actionContext.notification.messageId)
                        action = "co.ronash.pushe.SHOW_WEBVIEW"
                    }

            actionContext.context.startActivity(intent)
        }
    }

    companion object
}
