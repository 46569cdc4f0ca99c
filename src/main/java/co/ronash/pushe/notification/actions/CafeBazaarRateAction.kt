/*
 * Opens the rating page for the running app's package through a URI scheme, with the intent
 * restricted to one market package.
 */
package co.ronash.pushe.notification.actions

import android.content.Intent
import android.net.Uri
import co.ronash.pushe.utils.log.NoLog
import com.squareup.moshi.JsonClass

/**
 * Opens this app's rating page in Cafe Bazaar.
 */
@JsonClass(generateAdapter = true)
class CafeBazaarRateAction : NotificationAction {
    override fun execute(actionContext: ActionContext) {
        NoLog.withTags("Notification", "Notification Action").info("Executing Cafe Bazaar Rate Action")
        val context = actionContext.context
        val intent = Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=" + context.packageName))
        intent.setPackage("com.farsitel.bazaar")
        // NEW_TASK is needed because the action context is not necessarily an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If that package is not installed, startActivity throws ActivityNotFoundException to the
        // caller.
        context.startActivity(intent)
    }

    companion object
}
