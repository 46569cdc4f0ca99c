/*
 * Moshi factory that serves TimeSpan adapters. It picks the unit from the first matching unit
 * annotation on the property. Other types get null so that Moshi tries other factories, and
 * unannotated TimeSpans use milliseconds.
 */
package co.ronash.pushe.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object TimeUnitAdapterFactory : JsonAdapter.Factory {
    private val timeUnitAnnotations = setOf(Millis::class.java, Seconds::class.java, Minutes::class.java, Hours::class.java, Days::class.java)

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != TimeSpan::class.java) return null
        for (annotation in annotations)
            for (c in timeUnitAnnotations)
                if (annotation.annotationClass.java == c)
                    return TimeUnitJsonAdapter(c)

        return TimeUnitJsonAdapter(Millis::class.java)
    }
}
