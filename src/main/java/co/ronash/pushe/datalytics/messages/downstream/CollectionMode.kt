/*
 * Values of the "collection" field, carried in JSON as "schedule" or "immediate".
 */
package co.ronash.pushe.datalytics.messages.downstream

import com.squareup.moshi.Json

enum class CollectionMode {
    @Json(name = "schedule")
    SCHEDULE,
    @Json(name = "immediate")
    IMMEDIATE
}
