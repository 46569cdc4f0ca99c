/*
 * Keeps one Moshi instance built with number, time-unit and date adapters and hands out JSON
 * adapters from it. configure swaps that instance, so adapters fetched earlier keep the old
 * settings.
 */
package co.ronash.pushe.internal

import co.ronash.pushe.utils.TimeUnitAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class MoshiProvider private constructor(
    moshi: Moshi
) {
    var moshi: Moshi = moshi
        private set

    constructor() : this(
        Moshi.Builder()
            .add(NumberAdapterFactory())
            .add(TimeUnitAdapterFactory)
            .add(DateAdapter())
            .build()
    )

    /**
     * Starts from the current instance's builder, so settings from earlier configure calls are
     * kept.
     */
    fun configure(enhancer: (Moshi.Builder) -> Unit) {
        moshi = moshi.newBuilder()
            .also(enhancer)
            .build()
    }

    fun <T> adapter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)

    fun <T> adapter(type: Type): JsonAdapter<T> = moshi.adapter(type)
}
