/*
 * Singleton NetworkType whose serialized name is "none".
 */
package co.ronash.pushe.utils

object NetworkNone: NetworkType("none")
