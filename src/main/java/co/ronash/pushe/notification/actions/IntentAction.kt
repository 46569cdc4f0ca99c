/*
 * Builds an intent from its fields and starts an activity with it. Subclasses can call
 * executeIntent with their own data and action while sharing the category and package handling.
 */
package co.ronash.pushe.notification.actions

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import co.ronash.pushe.utils.log.NoLog
import com.squareup.moshi.JsonClass

/**
 * Starts an activity with the given intent. When the market package or one of the resolvers is
 * installed, the intent goes to it.
 */
@JsonClass(generateAdapter = true)
open class IntentAction(
        val data: String? = null,
        val action: String? = null,
        val categories: List<String>? = null,
        val marketPackageName: String? = null,
        val resolvers: List<String>? = null
) : NotificationAction {

    override fun execute(actionContext: ActionContext) {
        NoLog.withTags("Notification", "Notification Action").info("Executing Intent Action")
        executeIntent(actionContext, data, action)
    }

    protected fun executeIntent(actionContext: ActionContext, data: String?, action: String?) {
        val context = actionContext.context
        // A null action means ACTION_VIEW, and a null data leaves the intent without a URI.
        val intent = Intent(action ?: Intent.ACTION_VIEW)
        data?.let { intent.data = Uri.parse(it) }
        categories?.forEach { intent.addCategory(it) }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The market package is tried first, then the resolvers in list order, and the first
        // installed one is targeted. If none is installed, the system picks the handler.
        val installedPackage = (listOfNotNull(marketPackageName) + (resolvers ?: emptyList()))
                .firstOrNull { isInstalled(actionContext, it) }
        installedPackage?.let { intent.setPackage(it) }
        // If no activity matches, this throws ActivityNotFoundException to the caller.
        context.startActivity(intent)
    }

    private fun isInstalled(actionContext: ActionContext, packageName: String): Boolean = try {
        actionContext.context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (ex: PackageManager.NameNotFoundException) {
        false
    }

    companion object
}
