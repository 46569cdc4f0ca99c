/*
 * Reads settings from the application's manifest metadata, which the lazy property loads once and
 * then caches.
 */
package co.ronash.pushe

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * The module's settings from the host app's manifest (<meta-data> of the application), among them
 * the FCM project the module receives through.
 */
class PusheConfig(private val context: Context) {
    private val metaData: Bundle by lazy {
        // An application without meta-data gets an empty Bundle, so every lookup returns null.
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle()
    }

    /**
     * aapt keeps numeric values as numbers: a whole number is read back without a fraction.
     */
    fun getString(key: String): String? = when (val value = metaData.get(key)) {
        null -> null
        is Float -> value.toLong().toString()
        is Double -> value.toLong().toString()
        else -> value.toString()
    }

    /**
     * A missing key reads as the empty string.
     */
    val fcmSenderId: String get() = getString("pushe_fcm_sender_id") ?: ""
    val fcmApplicationId: String get() = getString("pushe_fcm_app_id") ?: ""
    val fcmApiKey: String get() = getString("pushe_fcm_api_key") ?: ""
    val fcmProjectId: String get() = getString("pushe_fcm_project_id") ?: ""
}
