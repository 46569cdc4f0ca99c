/*
 * Lets rx-preferences store values of type T as JSON strings through a Moshi adapter. A JSON null
 * read back fails with a NullPointerException.
 */
package co.ronash.pushe.utils

import com.f2prateek.rx.preferences2.Preference
import com.squareup.moshi.JsonAdapter

class JsonConverter<T : Any>(private val adapter: JsonAdapter<T>) : Preference.Converter<T> {
    override fun deserialize(serialized: String): T {
        return adapter.fromJson(serialized)!!
    }

    override fun serialize(data: T): String {
        return adapter.toJson(data)
    }
}
