/*
 * Opens a link from a notification by building an intent through IntentAction. Inherited fields
 * take priority over the url field.
 */
package co.ronash.pushe.notification.actions

import android.content.Intent
import co.ronash.pushe.utils.log.NoLog
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Open given url
 *
 * @property url given url to open
 */
@JsonClass(generateAdapter = true)
class UrlAction(@Json(name = "url") val url: String?) : IntentAction() {

    override fun execute(actionContext: ActionContext) {
        NoLog.withTags("Notification", "Notification Action").info("Executing Url Action")
        // data set on the parent wins over url. When no intent action is given, it defaults to
        // ACTION_VIEW.
        executeIntent(
                actionContext = actionContext,
                data = data?:url,
                action = action ?: Intent.ACTION_VIEW)
    }

    companion object
}
