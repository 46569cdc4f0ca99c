/*
 * MutableMap with String keys that adds no members of its own.
 */
package co.ronash.pushe.utils

internal interface StringKeyedMap<T>: MutableMap<String, T>
