/*
 * Sends a status report for one notification through the post office. The report carries the
 * current network type and the step failures and error counts recorded for that message id. The
 * stats for that id are removed after sending. reportStatus only pulls the id from the message.
 */
package co.ronash.pushe.notification

import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.notification.messages.downstream.NotificationMessage
import co.ronash.pushe.notification.messages.upstream.NotificationReportMessage
import co.ronash.pushe.utils.DeviceUtils
import co.ronash.pushe.utils.MobileNetworkType

internal class NotificationReporter(private val postOffice: PostOffice,
                                    private val networkInfo: DeviceUtils,
                                    private val notificationErrorHandler: NotificationErrorTracker) {

    fun reportStatus(message: NotificationMessage, status: NotificationStatus) {
        reportStatusById(message.messageId, status)
    }

    fun reportStatusById(messageId: String, status: NotificationStatus) {
        val networkType = networkInfo.networkType()
        // Empty failure and count maps are sent as null. The mobile data network is filled in only
        // when the network type is a MobileNetworkType, and is null otherwise.
        postOffice.send(NotificationReportMessage(messageId,
                status.statusCode,
                networkType.name,
                (networkType as? MobileNetworkType)?.dataNetwork,
                notificationErrorHandler.getStepFailures(messageId)?.takeUnless { it.isEmpty() },
                notificationErrorHandler.getErrorCounts(messageId)?.takeUnless { it.isEmpty() }))
        notificationErrorHandler.removeStats(messageId)
    }
}
