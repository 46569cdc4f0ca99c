/*
 * A MutableSet subtype that adds no members of its own.
 */
package co.ronash.pushe.utils

internal interface ElementSet<T> : MutableSet<T>
