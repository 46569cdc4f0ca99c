/*
 * Sends reports about notifications through the post office and keeps each notification's publish
 * time in a preference keyed by message id. The controller calls onNotificationPublished after
 * posting a notification. Every later report reads that time back through getPublishTime, so a
 * report for a message whose time was never stored carries a null publishedAt.
 */
package co.ronash.pushe.notification

import co.ronash.pushe.messages.common.ApplicationDetail
import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.notification.messages.upstream.ApplicationDownloadMessage
import co.ronash.pushe.notification.messages.upstream.ApplicationInstallMessage
import co.ronash.pushe.notification.messages.upstream.InstallationStatus
import co.ronash.pushe.notification.messages.upstream.NotificationActionMessage
import co.ronash.pushe.utils.Clock
import co.ronash.pushe.utils.DeviceUtils
import co.ronash.pushe.utils.MobileNetworkType
import co.ronash.pushe.utils.PreferenceStore
import co.ronash.pushe.utils.TimeSpan
import co.ronash.pushe.utils.days
import co.ronash.pushe.utils.millis
import co.ronash.pushe.notification.messages.upstream.NotificationAction as NotificationActionStatus

/**
 * Sends what users do with the published notifications upstream: taps, dismissals, and the apps
 * they download and install from them. Keeps each notification's publish time for the reports.
 */
internal class NotificationBuilder(private val postOffice: PostOffice,
                                              private val deviceUtils: DeviceUtils,
                                              private val notificationSettings: NotificationPreferences,
                                              preferenceStore: PreferenceStore) {

    /**
     * Values are stored as boxed Long (javaObjectType) with a default expiry of three days, which
     * is the same as the controller's default notification lifetime.
     */
    private val publishTimes = preferenceStore.createPreference("notif_publish_times",
            Long::class.javaObjectType, defaultExp = 3L.days())

    /** Downloaded apps waiting for their installation check, by package name. */
    val pendingInstalls = preferenceStore.createPreference("pending_installs",
            PendingInstall::class.java, PendingInstall.Adapter())

    fun onNotificationPublished(messageId: String) {
        // Any earlier time for the same id is overwritten, so a message published twice reports
        // its latest publish time.
        publishTimes[messageId] = Clock.currentMillis()
    }

    /**
     * Null when no time is stored for the id; otherwise the stored milliseconds wrapped as a
     * TimeSpan.
     */
    fun getPublishTime(messageId: String): TimeSpan? = publishTimes[messageId]?.millis()

    fun reportAction(messageId: String, status: NotificationActionStatus, buttonId: String? = null) {
        // The network type is read once so that internet and network describe the same connection.
        // Network is filled only for a mobile connection and is null for any other type.
        val networkType = deviceUtils.networkType()
        postOffice.send(NotificationActionMessage(
                originalMessageId = messageId,
                status = status,
                buttonId = buttonId,
                internet = networkType.name,
                network = (networkType as? MobileNetworkType)?.dataNetwork,
                publishedAt = getPublishTime(messageId)))
    }

    fun reportDownload(pendingInstall: PendingInstall, clickTime: TimeSpan, downloadTime: TimeSpan) {
        postOffice.send(ApplicationDownloadMessage(
                originalMessageId = pendingInstall.messageId,
                packageName = pendingInstall.packageName,
                publishedAt = getPublishTime(pendingInstall.messageId),
                clickTime = clickTime,
                downloadTime = downloadTime))
    }

    fun reportInstall(pendingInstall: PendingInstall, status: InstallationStatus, appInfo: ApplicationDetail?) {
        // installCheckTime is the moment of this call, while previousVersion is the version that
        // was recorded in the pending install before the download.
        postOffice.send(ApplicationInstallMessage(
                originalMessageId = pendingInstall.messageId,
                status = status,
                previousVersion = pendingInstall.existingVersion,
                appInfo = appInfo,
                publishedAt = getPublishTime(pendingInstall.messageId),
                installCheckTime = Clock.currentMillis().millis()))
    }
}
