/*
 * A notification action, decoded from the JSON key url, that opens WebViewActivity with the URL
 * and the notification's message id if isValidUrl accepts the URL. Otherwise only the log line
 * runs.
 */
package co.ronash.pushe.notification.actions

import android.content.Intent
import co.ronash.pushe.notification.ui.WebViewActivity
import co.ronash.pushe.utils.isValidUrl
import co.ronash.pushe.utils.log.NoLog
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.reactivex.Completable

@JsonClass(generateAdapter = true)
class WebViewAction(
        @Json(name = "url")
        val webUrl: String? = null
) : NotificationAction {

    /**
     * Same as the interface default: execute runs lazily through ActionExecutor.
     */
    override fun executeAsync(actionContext: ActionContext): Completable {
        return ActionExecutor.execute(this, actionContext)
    }

    override fun execute(actionContext: ActionContext) {
        NoLog.withTags("Notification", "Notification Action").info("Executing WebView Action")
        if (isValidUrl(webUrl)) {
            val intent = Intent(actionContext.context, WebViewActivity::class.java)
            // A new-task flag is needed to start an activity from a non-activity Context;
            // no-history keeps the activity off the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.putExtra("webview_url", webUrl)
            intent.putExtra("original_msg_id", actionContext.notification.messageId)
            intent.setAction("co.ronash.pushe.SHOW_WEBVIEW")
            actionContext.context.startActivity(intent)
        }
    }

    companion object
}
