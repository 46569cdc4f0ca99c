/*
 * Starts a host-app activity by class name when this notification action runs, passing the
 * action's extra and the notification's message ID as intent extras. Moshi builds the action from
 * JSON through the annotated class.
 */
package co.ronash.pushe.notification.actions

import android.content.Intent
import co.ronash.pushe.utils.log.NoLog
import com.squareup.moshi.JsonClass

/**
 * Opens one of the host app's activities by class name, with an optional extra.
 */
@JsonClass(generateAdapter = true)
class UserActivityAction(
        val activityClassName: String,
        val activityExtra: String? = null
) : NotificationAction {
    override fun execute(actionContext: ActionContext) {
        NoLog.withTags("Notification", "Notification Action").info("Executing User Activity Action")
        val context = actionContext.context
        val intent = Intent()
        intent.setClassName(context, activityClassName)
        intent.putExtra("pushe_activity_extra", activityExtra)
        intent.putExtra("pushe_notif_message_id", actionContext.notification.messageId)
        // The action's context need not be an Activity, and Android will not start an activity
        // from any other context without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object
}
