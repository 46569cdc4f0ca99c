/*
 * Holds a list of values as JSON under one shared-preferences key and changes it in memory. Writes
 * are queued in the store and reach disk later. The list is read and parsed on first access. Each
 * mutating call marks it dirty and asks the store's debouncer for a save. The store then calls
 * writeTo with one editor shared by all registered pending writes, and only a dirty list
 * serializes itself there.
 */
package co.ronash.pushe.utils

import android.content.SharedPreferences
import co.ronash.pushe.utils.log.NoLog
import com.squareup.moshi.Types

internal class PersistedList<T>(
    private val store: PreferenceStore,
    val preferenceKey: String,
    val valueType: Class<T>
) : ClearableList<T>, PendingWrite {

    /**
     * Both lazies hold off preference and Moshi access until the list is first used, so a type
     * adapter the store adds after construction is still in place when the list adapter is built.
     */
    private val storedListLazy = lazy { loadStoredList() }
    private val adapterLazy = lazy {
        store.moshi
            .adapter<List<T>>(Types.newParameterizedType(List::class.java, valueType))
    }

    private val storedList by storedListLazy
    private val listAdapter by adapterLazy

    // Unreadable stored data is logged and replaced by an empty list
    private fun loadStoredList(): MutableList<T> =
        store.sharedPreferences
            .getString(preferenceKey, null)
            ?.let {
                try {
                    // If the JSON parses to null, the elvis below also yields an empty list.
                    listAdapter.fromJson(it)?.toMutableList()
                }
                catch (e: Exception) {
                    NoLog.error(e)
                    mutableListOf<T>()
                }
            }
            ?: mutableListOf()

    /**
     * Is set by save and cleared only in writeTo, so an unchanged list adds nothing to the shared
     * editor.
     */
    private var dirty = false
    override fun writeTo(editor: SharedPreferences.Editor) {
        if(!dirty) return
        // Serializes a copy of the current contents.
        editor.putString(preferenceKey, listAdapter.toJson(storedList.toList()))
        dirty = false
    }

    /**
     * Requests a write but does not write; several calls within the store's debounce window end in
     * one write.
     */
    override fun save() {
        dirty = true
        store.saveDebouncer.accept(true)
    }

    override val size: Int
        get() = storedList.size

    override fun add(element: T): Boolean =
        storedList.add(element).apply { save() }

    /**
     * Here apply runs on the Unit result, so save still follows the insertion.
     */
    override fun add(index: Int, element: T) =
        storedList.add(index, element).apply { save() }

    override fun addAll(index: Int, elements: Collection<T>): Boolean =
        storedList.addAll(index, elements).apply { save() }

    override fun addAll(elements: Collection<T>): Boolean =
        storedList.addAll(elements).apply { save() }

    override fun clear() =
        storedList.clear().apply { save() }

    override fun remove(element: T): Boolean =
        storedList.remove(element).apply { save() }

    override fun removeAll(elements: Collection<T>): Boolean =
        storedList.removeAll(elements).apply { save() }

    override fun retainAll(elements: Collection<T>): Boolean =
        storedList.retainAll(elements).apply { save() }

    override fun set(index: Int, element: T): T =
        storedList.set(index, element).apply { save() }

    override fun contains(element: T): Boolean =
        storedList.contains(element)

    override fun containsAll(elements: Collection<T>): Boolean =
        storedList.containsAll(elements)

    override fun get(index: Int): T =
        storedList[index]

    override fun indexOf(element: T): Int =
        storedList.indexOf(element)

    override fun isEmpty(): Boolean =
        storedList.isEmpty()

    override fun iterator(): MutableIterator<T> =
        storedList.iterator()

    override fun lastIndexOf(element: T): Int =
        storedList.lastIndexOf(element)

    override fun listIterator(): MutableListIterator<T> =
        storedList.listIterator()

    override fun listIterator(index: Int) =
        storedList.listIterator(index)

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> =
        storedList.subList(fromIndex, toIndex)

    override fun removeAt(index: Int): T =
        storedList.removeAt(index).apply { save() }
}
