package co.ronash.pushe.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Wraps the next adapter for untyped (`Any`) values in a [NumberAdapter].
 */
internal class NumberAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type,
                        annotations: Set<Annotation>,
                        moshi: Moshi): JsonAdapter<*>? {
        // Untyped values are wrapped, so a typed Double keeps Moshi's own adapter. For any other
        // type, null lets Moshi try the next factory.
        return if (type == Any::class.java) {
            // nextAdapter skips this factory, so the wrapped delegate is never another
            // NumberAdapter.
            NumberAdapter(moshi.nextAdapter<Any>(this, type, annotations))
        } else null
    }
}
