/*
 * Lets callers treat a map as if it persisted. Both maps load lazily from the store's shared
 * preferences on first access, and mutations change memory, stamp the time and signal the store's
 * debouncer. writeTo later serializes both maps into the given editor. The dirty flag links the
 * two halves: every mutation or expiry sets it and only writeTo clears it.
 */
package co.ronash.pushe.utils

import android.content.SharedPreferences
import co.ronash.pushe.utils.log.NoLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

/**
 * Map held in memory and stored as a JSON object under preferenceKey; the time each key was stored
 * is kept under "<preferenceKey>_time", and with defaultExp set a key older than that expires.
 * Changes stay in memory until writeTo puts them into an editor.
 */
internal class PreferenceEntry<T>(
    private val store: PreferenceStore,
    private val preferenceKey: String,
    private val defaultExp: TimeSpan?,
    private val valueType: Class<T>
) : StringKeyedMap<T>, PendingWrite {

    /**
     * Type erasure hides T at run time, so the adapter is built from valueType as a parameterized
     * Map of String to that class.
     */
    private val mapAdapter: JsonAdapter<Map<String, T>> by lazy {
        store.moshi.adapter<Map<String, T>>(Types.newParameterizedType(Map::class.java, String::class.java, valueType))
    }

    /**
     * This and storeTimes each read the preferences once, on first use. Later reads see only
     * memory.
     */
    private val storedMap: MutableMap<String, T> by lazy {
        read(preferenceKey, mapAdapter)
    }

    private val storeTimes: MutableMap<String, Long> by lazy {
        read(timeKey, store.storeTimeMapAdapter)
    }

    /**
     * For a preferenceKey of "x" the times live under "x_time".
     */
    private val timeKey get() = "${preferenceKey}_time"

    private var dirty = false

    /**
     * A missing key, unparseable JSON or a JSON null all give a fresh empty map. A parse error is
     * logged and the stored string is left as it is until the next write replaces it.
     */
    private fun <V> read(key: String, adapter: JsonAdapter<Map<String, V>>): MutableMap<String, V> =
            store.sharedPreferences.getString(key, null)?.let {
                try {
                    adapter.fromJson(it)?.toMutableMap()
                } catch (ex: Exception) {
                    NoLog.error(ex)
                    null
                }
            } ?: mutableMapOf()

    /**
     * Drops the keys stored longer than defaultExp ago. Returns whether any was dropped.
     */
    fun removeExpired(): Boolean {
        val expiration = defaultExp ?: return false
        val now = Clock.currentMillis()
        // Expiry is strict. With an expiration of 3,600,000 ms and a key stored at 0, it survives
        // at 3,600,000 and goes at 3,600,001. A key with no stored time never expires.
        val expired = storeTimes.filter { now - it.value > expiration.toMillis() }.keys
        expired.forEach {
            storedMap.remove(it)
            storeTimes.remove(it)
        }
        // Expiry only marks the entry dirty and does not signal the debouncer, so the removal
        // reaches preferences at the next writeTo.
        if (expired.isNotEmpty()) dirty = true
        return expired.isNotEmpty()
    }

    override fun writeTo(editor: SharedPreferences.Editor) {
        // A clean entry writes nothing, so an editor shared across entries only gets the ones that
        // changed. Both keys are written together so the values and their times stay in step.
        if (!dirty) return
        editor.putString(preferenceKey, mapAdapter.toJson(storedMap.toMap()))
        editor.putString(timeKey, store.storeTimeMapAdapter.toJson(storeTimes.toMap()))
        dirty = false
    }

    private fun save() {
        dirty = true
        store.saveDebouncer.accept(true)
    }

    override val size: Int get() = storedMap.size
    override fun containsKey(key: String) = storedMap.containsKey(key)
    override fun containsValue(value: T) = storedMap.containsValue(value)
    override fun get(key: String): T? = storedMap[key]
    override fun isEmpty() = storedMap.isEmpty()
    override val entries: MutableSet<MutableMap.MutableEntry<String, T>> get() = storedMap.entries
    override val keys: MutableSet<String> get() = storedMap.keys
    override val values: MutableCollection<T> get() = storedMap.values

    override fun clear() {
        storedMap.clear()
        storeTimes.clear()
        save()
    }

    /**
     * Putting an existing key again returns its old value and restarts its expiry clock.
     */
    override fun put(key: String, value: T): T? =
            storedMap.put(key, value).also {
                storeTimes[key] = Clock.currentMillis()
                save()
            }

    override fun putAll(from: Map<out String, T>) {
        from.forEach { (key, value) -> put(key, value) }
    }

    override fun remove(key: String): T? =
            storedMap.remove(key).also {
                storeTimes.remove(key)
                save()
            }
}
