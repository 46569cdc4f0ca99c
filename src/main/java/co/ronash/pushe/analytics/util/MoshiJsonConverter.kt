package co.ronash.pushe.analytics.util

import com.b.a.a.g
import com.squareup.moshi.JsonAdapter

class MoshiJsonConverter<T>(private val moshiAdapter: JsonAdapter<T>) : g<T> {
    override fun a(serialized: String): T {
        // A JSON null literal makes fromJson return null, so the !! throws NullPointerException.
        return moshiAdapter.fromJson(serialized)!!
    }

    override fun a(value: T): String {
        return moshiAdapter.toJson(value)
    }

}
