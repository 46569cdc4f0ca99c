/*
 * Marks a network as "mobile" and records its data network name.
 */
package co.ronash.pushe.utils

class MobileNetworkType(val dataNetwork: String) : NetworkType("mobile")
