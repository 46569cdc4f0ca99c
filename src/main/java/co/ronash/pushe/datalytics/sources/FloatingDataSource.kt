package co.ronash.pushe.datalytics.sources

import co.ronash.pushe.datalytics.collector.ConfigRetriever
import co.ronash.pushe.datalytics.messages.upstream.FloatingDataMessage
import co.ronash.pushe.utils.DeviceUtils
import co.ronash.pushe.utils.LocationProvider
import co.ronash.pushe.utils.MobileNetworkType
import co.ronash.pushe.utils.NetworkWifi
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * The device's floating data: location (none without a location permission), public IP (none when
 * no public-IP service answers) and the active network, with the wifi network's details or the
 * mobile data network's name.
 */
internal class FloatingDataSource(private val deviceUtils: DeviceUtils,
                                  private val configRetriever: ConfigRetriever,
                                  private val locationProvider: LocationProvider) {

    fun getFloatingData(): Single<FloatingDataMessage> {
        val latLong = locationProvider.getLocationWithTimeout()
                .map { listOf(it.latitude.toString(), it.longitude.toString()) }
                .toSingle(emptyList())
        val ip = configRetriever.getPublicIp().map { it.ip }.toSingle("")
        return Single.zip(latLong, ip, BiFunction { location: List<String>, publicIp: String ->
            val networkType = deviceUtils.networkType()
            val wifi = (networkType as? NetworkWifi)?.details
            FloatingDataMessage(location.getOrNull(0), location.getOrNull(1), publicIp.takeIf { it.isNotEmpty() },
                    networkType, wifi?.ssid, wifi?.rssi, wifi?.mac, (networkType as? MobileNetworkType)?.dataNetwork)
        })
    }
}
