/*
 * Holds one Wi-Fi network's ssid, mac and rssi as immutable properties.
 */
package co.ronash.pushe.utils

class WifiNetwork(
    val ssid: String,
    val mac: String,
    val rssi: Int
)
