package co.ronash.pushe.utils

/**
 * MutableList with one extra member, clear2.
 */
internal interface ClearableList<T>: MutableList<T> {
    fun clear2()
}
