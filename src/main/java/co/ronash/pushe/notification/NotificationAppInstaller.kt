/*
 * Handles app-download notifications in two steps. downloadApp saves the APK and records a
 * PendingInstall holding the app's earlier version and update time. It then reports the download
 * and schedules InstallationCheckTask. checkInstallations later compares each record with the
 * installed package and reports the outcome. NotificationBuilder.pendingInstalls is the state
 * shared between the two steps.
 */
package co.ronash.pushe.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.ronash.pushe.internal.scheduleIo
import co.ronash.pushe.internal.task.TaskScheduler
import co.ronash.pushe.notification.messages.upstream.InstallationStatus
import co.ronash.pushe.notification.tasks.InstallationCheckTaskSpec
import co.ronash.pushe.utils.Clock
import co.ronash.pushe.utils.HttpClient
import co.ronash.pushe.utils.PackageInfoReader
import co.ronash.pushe.utils.PreferenceStore
import co.ronash.pushe.utils.TimeSpan
import co.ronash.pushe.utils.log.NoLog
import co.ronash.pushe.utils.millis
import co.ronash.pushe.utils.minutes
import java.io.File

/**
 * Downloads an app a notification offers, reports the download, opens the installer (at once when
 * asked) and checks later, through InstallationCheckTask, whether the app was installed.
 */
internal class NotificationAppInstaller(private val context: Context,
                                        private val notificationBuilder: NotificationBuilder,
                                        private val taskScheduler: TaskScheduler,
                                        private val packageInfoReader: PackageInfoReader,
                                        private val preferenceStore: PreferenceStore) {

    fun downloadApp(messageId: String,
                    packageName: String,
                    downloadUrl: String,
                    openImmediate: Boolean,
                    notifTitle: String?,
                    timeToInstall: TimeSpan?) {
        // Taken before the download starts, so the reported click time is when downloadApp was
        // called.
        val clickTime = Clock.currentMillis().millis()
        scheduleIo {
            // Any failure inside this block is logged and ends the attempt, so a failed download
            // records, reports and schedules nothing.
            try {
                // Falls back to internal storage when external storage is unavailable. A repeat
                // download of the same package overwrites the file.
                val apkFile = File(context.getExternalFilesDir(null) ?: context.filesDir, "$packageName.apk")
                HttpClient.openStream(downloadUrl).use { input -> apkFile.outputStream().use { input.copyTo(it) } }
                val existingApp = packageInfoReader.getApplicationDetail(packageName)
                val pendingInstall = PendingInstall(messageId, packageName, timeToInstall, notifTitle,
                        openImmediate, existingApp?.appVersion, existingApp?.lastUpdateTime)
                // Keyed by package name, so a second download of the same package replaces the
                // first record.
                notificationBuilder.pendingInstalls[packageName] = pendingInstall
                notificationBuilder.reportDownload(pendingInstall, clickTime, Clock.currentMillis().millis())
                if (openImmediate) openInstaller(apkFile)
                // Without timeToInstall, the check runs after 15 minutes.
                taskScheduler.schedule(InstallationCheckTaskSpec(), timeToInstall ?: 15L.minutes())
            } catch (ex: Exception) {
                NoLog.withTags("Notification").error("Downloading app $packageName failed", ex)
            }
        }
    }

    /**
     * Reports each pending download as installed (the package is there and was updated since the
     * download) or not installed, and forgets it.
     */
    fun checkInstallations() {
        // A copy of the values is iterated because entries are removed inside the loop. Each
        // record is reported once, whatever the result.
        notificationBuilder.pendingInstalls.values.toList().forEach { pendingInstall ->
            val appInfo = packageInfoReader.getApplicationDetail(pendingInstall.packageName)
            // An app that was absent at download and is present now counts as INSTALLED. One
            // present with update time 1000 that still shows 1000 counts as NOT_INSTALLED, as does
            // one absent now.
            val installed = appInfo != null && (pendingInstall.lastUpdateTime == null || appInfo.lastUpdateTime != pendingInstall.lastUpdateTime)
            notificationBuilder.reportInstall(pendingInstall,
                    if (installed) InstallationStatus.INSTALLED else InstallationStatus.NOT_INSTALLED, appInfo)
            notificationBuilder.pendingInstalls.remove(pendingInstall.packageName)
        }
    }

    private fun openInstaller(apkFile: File) {
        // NEW_TASK lets the installer activity start from a context that is not an Activity.
        val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
