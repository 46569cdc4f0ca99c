/*
 * Singleton NetworkType whose serialized name is "unknown".
 */
package co.ronash.pushe.utils

object NetworkUnknown: NetworkType("unknown")
