/*
 * A notification action whose execute only writes a log line and starts nothing else.
 */
package co.ronash.pushe.notification.actions

import co.ronash.pushe.utils.log.NoLog
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DismissAction : NotificationAction {
    override fun execute(actionContext: ActionContext) {
        NoLog.withTags("Notification", "Notification Action").info("Executing Dismiss Action")
    }

    companion object
}
