/*
 * Reads facts about an installed package through PackageManager, using the current app unless a
 * package name is given. getApplicationDetail fetches the package info and then calls
 * getInstallerPackageName, getSignatureHashes and isAppDisabled, each of which does its own
 * PackageManager lookup, to fill one ApplicationDetail. Lookup failures mostly become null, a
 * fallback string or an empty list.
 */
package co.ronash.pushe.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import co.ronash.pushe.messages.common.ApplicationDetail
import co.ronash.pushe.utils.log.NoLog

import java.security.MessageDigest

internal class PackageInfoReader(private val context: Context) {
    /**
     * Returns null when the package isn't installed. isHidden is looked up with the given name,
     * while the other helpers use the name PackageManager reports.
     */
    fun getApplicationDetail(packageName: String = context.packageName): ApplicationDetail? {
        val packageManager = context.packageManager
        val packageInfo = try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        return ApplicationDetail(
            packageName = packageInfo.packageName,
            appVersion = packageInfo.versionName,
            source = getInstallerPackageName(packageInfo.packageName),
            installationTime = packageInfo.firstInstallTime,
            lastUpdateTime = packageInfo.lastUpdateTime,
            appName = packageInfo.applicationInfo?.let { context.packageManager.getApplicationLabel(it).toString() },
            sign = getSignatureHashes(packageInfo.packageName),
            isHidden = isAppDisabled(packageName)
        )
    }

    /**
     * A null installer and an IllegalArgumentException from PackageManager both become "direct",
     * so the result is never null despite its type.
     */
    fun getInstallerPackageName(packageName: String = context.packageName): String? = try {
        context.packageManager.getInstallerPackageName(packageName) ?: "direct"

    } catch (e: IllegalArgumentException) {
        NoLog.warn("Error getting installer packageName", e)
        "direct"
    }

    /**
     * Queries the package's launcher activities, disabled ones included. Finding none counts as
     * disabled, so a package with no launcher entry returns true.
     */
    fun isAppDisabled(packageName: String = context.packageName): Boolean {
        val packageManager = context.packageManager
        val intent = Intent().apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            setPackage(packageName)
        }
        val resolveInfoList = packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_ALL or PackageManager.MATCH_DISABLED_COMPONENTS
        )
        if (resolveInfoList.orEmpty().isEmpty()) {
            return true
        }
        // The first activity of this package whose state is default or disabled decides the
        // result, and explicitly enabled ones are passed over. Example: the first is ENABLED and
        // the second is DEFAULT with enabled=false in its manifest, which gives true; if all are
        // ENABLED, the result is false.
        resolveInfoList.forEach {
            if (it.activityInfo.packageName != packageName) {
                return@forEach
            }
            val packageName = it.activityInfo.packageName
            val activityName = it.activityInfo.name
            val state = context.packageManager
                .getComponentEnabledSetting(ComponentName(packageName, activityName))
            when (state) {
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> {
                    return !it.activityInfo.isEnabled
                }

                PackageManager.COMPONENT_ENABLED_STATE_DISABLED -> return true

                PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED -> return true
            }

        }
        return false
    }
    @Suppress("DEPRECATION")
    fun getSignatureHashes(packageName: String = context.packageName): List<String> {
        try {

            // From Android P on, certificates come from SigningInfo: the current signers if there
            // are several, otherwise the certificate history, which can hold more than one entry.
            val signaturesList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo =
                    context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                val signingInfo = packageInfo.signingInfo!!
                if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners
                } else {
                    signingInfo.signingCertificateHistory
                }
            } else {
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures!!
            }

            return mutableListOf<String>().apply {
                signaturesList.forEach {
                    // Each certificate's bytes get a SHA-1 digest, are turned to hex by toHex and
                    // upper-cased, giving one string per certificate.
                    val md = MessageDigest.getInstance("SHA")
                    md.update(it.toByteArray())
                    add(md.digest().toHex().toUpperCase())
                }
            }
        } catch (e: Exception) {
            NoLog.error("Failed to get App signature of $packageName. ", e)
        }
        return emptyList()
    }

    /**
     * A null packageName means this app; an unknown package gives null.
     */
    fun getVersionName(packageName: String? = null): String? {
        return context.packageManager?.let {
            try {
                it.getPackageInfo(packageName ?: context.packageName, 0)?.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
    }

    @Suppress("DEPRECATION")
    fun getVersionCode(packageName: String? = null): Long? {
        return try {
            context.packageManager?.let { packageManager ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return@let try {
                        packageManager.getPackageInfo(packageName ?: context.packageName, 0)?.longVersionCode
                    } catch (e: NoSuchMethodError) {
                        packageManager.getPackageInfo(packageName ?: context.packageName, 0)?.versionCode?.toLong()
                    }
                } else {
                    return packageManager.getPackageInfo(packageName ?: context.packageName, 0)?.versionCode?.toLong()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    companion object {
    }
}
