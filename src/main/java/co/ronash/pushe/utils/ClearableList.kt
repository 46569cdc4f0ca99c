package co.ronash.pushe.utils

/**
 * MutableList with one extra member, save.
 */
internal interface ClearableList<T>: MutableList<T> {
    fun save()
}
