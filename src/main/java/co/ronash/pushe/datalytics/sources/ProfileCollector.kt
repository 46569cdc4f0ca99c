package co.ronash.pushe.datalytics.sources

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import co.ronash.pushe.datalytics.messages.upstream.VariableDataMessage
import co.ronash.pushe.utils.DeviceInfo
import co.ronash.pushe.utils.PackageInfoReader
import co.ronash.pushe.utils.PermissionNames

/**
 * The device's variable profile: os and app version, the module's version, Google Play services'
 * version, the operators of the SIMs and the app's installer. The telephony manager is null on a
 * device without telephony; the second SIM's operator is read only with the phone state
 * permission.
 */
internal class ProfileCollector(private val context: Context,
                                private val telephonyManager: TelephonyManager?,
                                private val deviceInfo: DeviceInfo,
                                private val packageInfoReader: PackageInfoReader) {

    fun getVariableData(): VariableDataMessage {
        return VariableDataMessage(
                DeviceInfo.osVersion,
                packageInfoReader.getVersionName() ?: "",
                packageInfoReader.getVersionCode() ?: 0L,
                PUSHE_VERSION,
                PUSHE_VERSION_CODE,
                packageInfoReader.getVersionName(GOOGLE_PLAY_SERVICES_PACKAGE),
                telephonyManager?.networkOperatorName?.takeIf { it.isNotEmpty() },
                getSecondOperator(),
                packageInfoReader.getInstallerPackageName())
    }

    @SuppressLint("MissingPermission")
    private fun getSecondOperator(): String? {
        if (!PermissionNames.hasPermission(context, READ_PHONE_STATE)) return null
        val subscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
        return subscriptionManager?.activeSubscriptionInfoList?.getOrNull(1)?.carrierName?.toString()
    }

    companion object {
        const val PUSHE_VERSION = "1.0.0"
        const val PUSHE_VERSION_CODE = "100"
        private const val GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms"
        private const val READ_PHONE_STATE = "android.permission.READ_PHONE_STATE"
    }
}
