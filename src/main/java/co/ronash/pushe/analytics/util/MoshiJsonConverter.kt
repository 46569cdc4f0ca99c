/*
 * Lets an rx-preferences Preference store any type as a JSON string, converting in both directions
 * through the given Moshi adapter.
 */
package co.ronash.pushe.analytics.util

import com.f2prateek.rx.preferences2.Preference
import com.squareup.moshi.JsonAdapter

class MoshiJsonConverter<T : Any>(private val moshiAdapter: JsonAdapter<T>) : Preference.Converter<T> {
    override fun deserialize(serialized: String): T {
        // If the stored text is a JSON null, fromJson returns null and the !! throws.
        return moshiAdapter.fromJson(serialized)!!
    }

    override fun serialize(value: T): String {
        return moshiAdapter.toJson(value)
    }

}
