package co.ronash.pushe.notification.messages

import co.ronash.pushe.notification.NotificationStatus

internal class ParseFailureHandler(private val owner: MessageReceiver) : (Map<String, Any?>) -> Unit {
    override fun invoke(data: Map<String, Any?>) {
        // A missing or non-String "message_id" leaves nothing to report for that payload.
        owner.reporter.reportStatusById(data["message_id"] as? String ?: return, NotificationStatus.PARSE_FAILED)
    }
}
