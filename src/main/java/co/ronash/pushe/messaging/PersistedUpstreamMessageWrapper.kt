/*
 * Holds one upstream message in a shape Moshi can store and restore: its type, id, priority,
 * payload, size, optional group key and expiry, state, per-key attempt counts and timestamp. Each
 * property is bound to a short JSON key through its @Json name.
 */
package co.ronash.pushe.messaging

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses PersistedUpstreamMessageWrapperJsonAdapter, so renaming a
 * property or JSON key needs matching edits there.
 */
@JsonClass(generateAdapter = true)
internal class PersistedUpstreamMessageWrapper(@Json(name = "type") val messageType: Int,
                                               @Json(name = "id") val messageId: String,
                                               @Json(name = "priority") val sendPriority: SendPriority,
                                               @Json(name = "data") val messageData: Any,
                                               @Json(name = "size") val messageSize: Int,
                                               @Json(name = "group") val parcelGroupKey: String?,
                                               @Json(name = "expire")val expireAfter: TimeSpan?,
                                               @Json(name = "state") val messageState: UpstreamMessageState,
                                               @Json(name = "attempts") val sendAttempts: Map<String, Int>,
                                               @Json(name = "time") val messageTimestamp: TimeSpan)
