package co.ronash.pushe.datalytics.sources

import android.content.Context
import co.ronash.pushe.datalytics.messages.upstream.ApplicationDetailsMessage
import co.ronash.pushe.utils.PackageInfoReader

/**
 * The apps installed on the device, one message each.
 */
internal class InstalledAppsCollector(private val context: Context, private val packageInfoReader: PackageInfoReader) {

    fun getInstalledApps(): List<ApplicationDetailsMessage> =
            context.packageManager.getInstalledPackages(0).mapNotNull { packageInfo ->
                packageInfoReader.getApplicationDetail(packageInfo.packageName)?.let {
                    ApplicationDetailsMessage(it.packageName, it.appVersion, it.source, it.installationTime,
                            it.lastUpdateTime, it.appName, it.sign, it.isHidden)
                }
            }
}
