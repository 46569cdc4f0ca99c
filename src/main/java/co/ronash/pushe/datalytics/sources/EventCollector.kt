package co.ronash.pushe.datalytics.sources

import android.content.Context
import android.net.wifi.WifiManager
import co.ronash.pushe.datalytics.messages.upstream.WifiInfoMessage
import co.ronash.pushe.utils.DeviceUtils
import co.ronash.pushe.utils.LocationProvider
import co.ronash.pushe.utils.PermissionNames
import io.reactivex.Observable

/**
 * The wifi networks of the last scan, one message each, with the device's location (none without
 * a location permission). Nothing is read without the wifi state permission.
 */
internal class EventCollector(private val context: Context,
                              private val locationProvider: LocationProvider,
                              private val deviceUtils: DeviceUtils) {

    fun getWifiList(): Observable<WifiInfoMessage> {
        if (!PermissionNames.hasPermission(context, PermissionNames.wifiStatePermission)) return Observable.empty()
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                ?: return Observable.empty()
        val scanResults = wifiManager.scanResults.orEmpty()
        if (scanResults.isEmpty()) return Observable.empty()
        return locationProvider.getLocationWithTimeout()
                .map { listOf(it.latitude.toString(), it.longitude.toString()) }
                .toSingle(emptyList())
                .flatMapObservable { location ->
                    Observable.fromIterable(scanResults.map {
                        WifiInfoMessage(it.SSID, it.BSSID, it.level, location.getOrNull(0), location.getOrNull(1))
                    })
                }
    }
}
