/*
 * Holds a key with an optional value and a version that defaults to 1.
 */
package co.ronash.pushe.internal

class KeyValue(
    val version: Int = 1,
    val key: String,
    val value: String? = null
)
