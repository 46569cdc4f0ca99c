/*
 * Wifi NetworkType that carries a WifiNetwork, serialized as "wifi".
 */
package co.ronash.pushe.utils

internal class NetworkWifi(val details: WifiNetwork): NetworkType("wifi")
