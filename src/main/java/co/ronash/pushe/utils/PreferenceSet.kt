/*
 * Keeps a set of values in memory and persists it as a JSON list under one SharedPreferences key.
 * The set is loaded lazily on first access, decoded with a Moshi list adapter built from the
 * element class. Each mutating call flags the set dirty and sends a signal to the store's save
 * debouncer. writeTo writes the JSON into the given editor only while the flag is set, then clears
 * it.
 */
package co.ronash.pushe.utils

import android.content.SharedPreferences
import co.ronash.pushe.utils.log.NoLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

internal class PreferenceSet<T>(
    private val preferences: PreferenceStore,
    internal val preferenceKey: String,
    internal val valueType: Class<T>
) : PendingWrite, ElementSet<T> {

    private val listAdapter: JsonAdapter<List<T>> by lazy {
        preferences.moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, valueType))
    }

    /**
     * A missing key, a null decode result or unparseable JSON all give an empty set; a parse
     * failure is also logged, and the stored string stays until the next dirty write replaces it.
     */
    private val storedSet: MutableSet<T> by lazy {
        preferences.sharedPreferences
            .getString(preferenceKey, null)
            ?.let {
                try {
                    listAdapter.fromJson(it)?.toMutableSet()
                } catch (ex: Exception) {
                    NoLog.error(ex)
                    mutableSetOf<T>()
                }
            }
            ?.also { return@lazy it }
        mutableSetOf()
    }

    private var dirty = false

    override fun writeTo(editor: SharedPreferences.Editor) {
        if (dirty) {
            // The set has already dropped duplicates, so the list holds unique elements in the
            // set's iteration order.
            editor.putString(preferenceKey, listAdapter.toJson(storedSet.toList()))
            dirty = false
        }
    }

    private fun markDirty() {
        dirty = true
        this.preferences.saveDebouncer.accept(true)
    }

    /**
     * This marks the set dirty even when add returns false for an element that is already present,
     * so an unchanged set is still rewritten; the other mutators behave the same way.
     */
    override fun add(element: T) = storedSet.add(element).also {
        markDirty()
    }

    override fun addAll(elements: Collection<T>) = storedSet.addAll(elements).also {
        markDirty()
    }

    override fun clear() {
        storedSet.clear()
        markDirty()
    }

    override fun iterator() = storedSet.iterator()

    override fun remove(element: T) = storedSet.remove(element).also {
        markDirty()
    }

    override fun removeAll(elements: Collection<T>) = storedSet.removeAll(elements).also {
        markDirty()
    }

    override fun retainAll(elements: Collection<T>) = storedSet.retainAll(elements).also {
        markDirty()
    }

    override val size
        get() = storedSet.size

    override fun contains(element: T) = storedSet.contains(element)

    override fun containsAll(elements: Collection<T>) = storedSet.containsAll(elements)

    override fun isEmpty() = storedSet.isEmpty()
}
