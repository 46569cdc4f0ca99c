/*
 * Holds a public IP address and, when known, the name of its network provider.
 */
package co.ronash.pushe.datalytics.collector

data class PublicIpInfo(val ip: String, val isp: String? = null)
