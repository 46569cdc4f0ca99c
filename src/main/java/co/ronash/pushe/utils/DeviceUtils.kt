package co.ronash.pushe.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

/**
 * Facts about the device the module runs on.
 */
class DeviceUtils(private val context: Context, private val telephonyManager: TelephonyManager?) {

    /**
     * The active network: none, wifi (with its details), mobile (with its data network) or
     * unknown.
     */
    @Suppress("DEPRECATION")
    fun networkType(): NetworkType {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connectivityManager?.activeNetworkInfo
        return when {
            networkInfo == null || !networkInfo.isConnected -> NetworkNone
            networkInfo.type == ConnectivityManager.TYPE_WIFI -> {
                val wifiInfo = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?)?.connectionInfo
                NetworkWifi(WifiNetwork(wifiInfo?.ssid ?: "", wifiInfo?.bssid ?: "", wifiInfo?.rssi ?: 0))
            }
            networkInfo.type == ConnectivityManager.TYPE_MOBILE -> MobileNetworkType(networkInfo.subtypeName ?: "")
            else -> NetworkUnknown
        }
    }
}
