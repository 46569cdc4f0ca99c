package co.ronash.pushe.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Wraps the next adapter for `Double` types in a [NumberAdapter].
 */
internal class NumberAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type,
                        annotations: Set<Annotation>,
                        moshi: Moshi): JsonAdapter<*>? {
        // The boxed Double type is wrapped. For any other type, null lets Moshi try the next
        // factory.
        return if (type == Double::class || type == Double::class.javaObjectType) {
            // nextAdapter skips this factory, so the wrapped delegate is never another
            // NumberAdapter.
            NumberAdapter(moshi.nextAdapter<Any>(this, type, annotations))
        } else null
    }
}
