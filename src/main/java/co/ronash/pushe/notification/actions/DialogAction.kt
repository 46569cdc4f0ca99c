/*
 * Opens PopupDialogActivity to show a dialog built from this action's title, content, icon,
 * buttons and text inputs. execute serializes the action itself and the triggering notification to
 * JSON and passes both strings as intent extras, so the activity can rebuild them. NEW_TASK lets
 * the start come from any Context, and NO_HISTORY plus EXCLUDE_FROM_RECENTS keep the popup out of
 * the back stack and the recents list.
 */
package co.ronash.pushe.notification.actions

import android.content.Intent
import co.ronash.pushe.notification.messages.downstream.NotificationButton
import co.ronash.pushe.notification.messages.downstream.NotificationMessage
import co.ronash.pushe.notification.messages.downstream.createNotificationMessageAdapter
import co.ronash.pushe.notification.ui.PopupDialogActivity
import co.ronash.pushe.utils.log.NoLog
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DialogAction(@Json(name = "title") val title: String?,
                   @Json(name = "content") val content: String?,
                   @Json(name = "icon") val icon: String? = null,
                   @Json(name = "buttons") val buttons: List<NotificationButton> = emptyList(),
                   @Json(name = "inputs") val inputs: List<String> = emptyList()) : NotificationAction {
    override fun execute(actionContext: ActionContext) {
        NoLog.withTags("Notification", "Notification Action").info("Executing Dialog Action")
        val intent = Intent(actionContext.context, PopupDialogActivity::class.java)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    action = "co.ronash.pushe.OPEN_DIALOG"
                }
        // The action adapter is looked up through the provider. The notification adapter is built
        // by a helper from the provider's inner Moshi instance, so the activity must decode
        // "data_notification" with a matching adapter.
        val adapter = actionContext.moshi.adapter(DialogAction::class.java)
        val notifAdapter = NotificationMessage.createNotificationMessageAdapter(actionContext.moshi.moshi)

        intent.putExtra("data_action", adapter.toJson(this))
        intent.putExtra("data_notification", notifAdapter.toJson(actionContext.notification))
        actionContext.context.startActivity(intent)
    }

    companion object
}
