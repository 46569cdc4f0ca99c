/*
 * Reports the device's active network from the connectivity and wifi services. The answer falls
 * back to unknown or to empty values wherever a needed permission is missing or a service is
 * absent.
 */
package co.ronash.pushe.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

/**
 * Facts about the device the module runs on.
 */
class DeviceUtils(private val context: Context, private val telephonyManager: TelephonyManager?) {

    /**
     * The active network: wifi (with the connected network's ssid, mac and signal when the wifi
     * state may be read), mobile (with its data network's name), none, or unknown when the network
     * state may not be read.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    fun networkType(): NetworkType {
        // The permissions are checked at run time here, which is why the missing-permission lint
        // warning is suppressed.
        if (!PermissionNames.hasPermission(context, PermissionNames.accessNetworkStatePermission)) return NetworkUnknown
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return NetworkUnknown
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected) return NetworkNone
        return when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> {
                // Without the wifi-state permission the network is still reported as wifi, but
                // with an empty SSID and BSSID and a signal of 0. The service comes from the
                // application context so that it does not keep an activity alive.
                val wifiInfo = if (PermissionNames.hasPermission(context, PermissionNames.wifiStatePermission))
                    (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.connectionInfo
                else null
                // Android reports the SSID in double quotes, so "\"Home\"" becomes Home.
                NetworkWifi(WifiNetwork(wifiInfo?.ssid?.trim('"') ?: "", wifiInfo?.bssid ?: "", wifiInfo?.rssi ?: 0))
            }
            // Types other than wifi and mobile, such as ethernet, come back as unknown.
            ConnectivityManager.TYPE_MOBILE -> MobileNetworkType(networkInfo.subtypeName ?: "")
            else -> NetworkUnknown
        }
    }
}
