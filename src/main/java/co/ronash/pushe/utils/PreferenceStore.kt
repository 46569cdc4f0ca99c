/*
 * Keeps several JSON-backed preference values in one private SharedPreferences file and writes all
 * their changes together. Each created map, list or set is added to pendingWrites and asks for a
 * save through saveDebouncer. After 500 ms with no new request, one editor is opened on the io
 * thread. Every pending write may put its changes into it, and then it is applied once. Type
 * adapters passed to the factories are registered on the shared Moshi provider, so they serve all
 * values made by this store.
 */
package co.ronash.pushe.utils

import android.content.Context
import android.content.SharedPreferences
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.internal.Schedulers
import co.ronash.pushe.internal.scheduleIo
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

internal class PreferenceStore private constructor(
    internal val moshi: MoshiProvider,
    internal val sharedPreferences: SharedPreferences
) {

    /**
     * Every instance built from a context uses the same preferences file name, so instances share
     * their data on disk.
     */
    constructor(moshi: MoshiProvider,
                context: Context
    ) : this(moshi,
             context.getSharedPreferences("pushe_store", Context.MODE_PRIVATE)
    )

    companion object

    /**
     * Is copy-on-write because entries are added by factory calls while the io thread may be
     * iterating over it to write.
     */
    private val pendingWrites = CopyOnWriteArrayList<PendingWrite>()
    internal val saveDebouncer = PublishRelay.create<Boolean>()

    init {
        // Bursts of save requests are collapsed into one write of all pending changes
        saveDebouncer
                .debounce(500, TimeUnit.MILLISECONDS, Schedulers.ioThread())
                .observeOn(Schedulers.ioThread())
                .subscribeObservedLogged {
                    // For example, saves requested at 0, 100 and 200 ms lead to one editor opened
                    // at about 700 ms.
                    val editor = sharedPreferences.edit()

                    pendingWrites.forEach{ it.writeTo(editor) }

                    // Is apply rather than commit, so the io thread does not wait for the disk
                    // write.
                    editor.apply()
                }
    }

    fun <T> createPreference(
        preferenceKey: String,
        valueType: Class<T>,
        jsonAdapter: JsonAdapter<T>,
        defaultExp: TimeSpan?
    ): StringKeyedMap<T> =
            moshi.configure {
                // Binds the given adapter to exactly valueType before the entry is created.
                it.add(valueType, jsonAdapter)
            }.let {
                PreferenceEntry(
                        store = this,
                        preferenceKey = preferenceKey,
                        defaultExp = defaultExp,
                        valueType = valueType
                )
            }.apply {
                // The entry is registered before the expiry sweep is scheduled, so a save caused
                // by the sweep includes it.
                pendingWrites.add(this)
                scheduleIo {
                    // Asks for a save only when removeExpired returns true.
                    if(removeExpired())
                        saveDebouncer.accept(true)
                }
            }

    fun <T> createPreference(
            preferenceKey: String,
            valueType: Class<T>,
            typeAdapter: Any? = null,
            defaultExp: TimeSpan? = null
    ): StringKeyedMap<T> =
            typeAdapter?.let { adapter ->
                moshi.configure {
                    it.add(adapter)
                }
            }.let {
                PreferenceEntry(
                        store = this,
                        preferenceKey = preferenceKey,
                        defaultExp = defaultExp,
                        valueType = valueType
                )
            }.apply {
                pendingWrites.add(this)
                scheduleIo {
                    if(removeExpired())
                        saveDebouncer.accept(true)
                }
            }

    fun <T> createListPreference(
            preferenceKey: String,
            valueType: Class<T>,
            typeAdapter: Any? = null
    ): ClearableList<T> =
            PersistedList(
                    store = this,
                    preferenceKey = preferenceKey,
                    valueType = valueType
            ).apply {
                // Its element adapter is built on first use, after the given one is added here.
                typeAdapter?.let { adapter -> moshi.configure { it.add(adapter) } }
                // From here on, each debounced save hands this list the shared editor.
                pendingWrites.add(this)
            }

    fun <T> createSetPreference(
            preferenceKey: String,
            valueType: Class<T>,
            typeAdapter: Any? = null
    ): ElementSet<T> =
            PreferenceSet<T>(
                    preferences = this,
                    preferenceKey = preferenceKey,
                    valueType = valueType
            ).apply {
                // Its element adapter is built on first use, after the given one is added here.
                typeAdapter?.let { adapter -> moshi.configure { it.add(adapter) } }
                pendingWrites.add(this)
            }

    internal val storeTimeMapAdapter: JsonAdapter<Map<String, Long>> by lazy {
        // Uses the boxed Long class because the values are type arguments of a Map.
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType)
        moshi.adapter<Map<String, Long>>(type)
    }
}
