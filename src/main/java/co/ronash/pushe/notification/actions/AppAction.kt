/*
 * Starts the host app's own launcher activity when the notification action runs, tagging the
 * intent with the notification's message id under the extra "pushe_notif_message_id".
 */
package co.ronash.pushe.notification.actions

import co.ronash.pushe.utils.log.NoLog
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppAction : NotificationAction {
    override fun execute(actionContext: ActionContext) {
        NoLog.withTags("Notification", "Notification Action").info("Executing App Action")
        val context = actionContext.context
        val launchIntent =
                context.packageManager
                        .getLaunchIntentForPackage(context.packageName)
        launchIntent?.putExtra("pushe_notif_message_id", actionContext.notification.messageId)
        context.startActivity(launchIntent)
    }

    companion object
}
