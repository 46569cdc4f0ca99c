/*
 * Downstream instruction for collecting one data type: collection mode, schedule value, and
 * whether to send at once (default false).
 */
package co.ronash.pushe.datalytics.messages.downstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ScheduleCollectionMessage(
        @Json(name = "collection")
        val collectionMode: CollectionMode?,
        @Json(name = "schedule")
        val schedule: Long?,
        @Json(name = "send_immediate")
        val sendImmediate: Boolean = false
) {
    companion object
}
