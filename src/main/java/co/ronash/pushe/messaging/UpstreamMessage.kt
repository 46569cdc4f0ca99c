/*
 * Base for outgoing messages. Each one carries a type, an id and a send time that defaults to now.
 * Only time is named for JSON, as "time", and each subclass writes its own body through toJson.
 */
package co.ronash.pushe.messaging

import co.ronash.pushe.utils.Clock
import co.ronash.pushe.utils.Millis
import co.ronash.pushe.utils.RandomUtils
import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.Json
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.Transient

abstract class UpstreamMessage(
        @Transient val messageType: Int,
        @Transient val messageId: String,
        @Json(name = "time") @Millis var time: TimeSpan = Clock.now(),
        @Transient private val payloads: List<ParcelData>? = null) {

    // Uses a random 15-character message id
    constructor(messageType: Int): this(messageType, RandomUtils.randomAlphanumeric(15))

    /**
     * Each subclass writes its own JSON with the given Moshi and writer.
     */
    abstract fun toJson(moshi: Moshi, writer: JsonWriter)
}
