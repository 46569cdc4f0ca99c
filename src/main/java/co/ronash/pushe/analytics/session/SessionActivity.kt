/*
 * Holds one activity visit in a session: its name, timing values, an optional source notification
 * id, and nested fragment flows keyed by name.
 */
package co.ronash.pushe.analytics.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SessionActivity(
        @Json(name = "name")
        val name: String,
        @Json(name = "start_time")
        var startTime: Long,
        @Json(name = "original_start_time")
        val originalStartTime: Long,
        @Json(name = "duration")
        var duration: Long,
        @Json(name = "fragment_flows")
        override var fragmentFlows: MutableMap<String, MutableList<SessionFragment>> = mutableMapOf(),
        @Json(name = "src_notif")
        val sourceNotifMessageId: String? = null
) : SessionBase() {

    /**
     * The text includes originalStartTime but not startTime or sourceNotifMessageId.
     */
    override fun toString(): String {
        return "SessionActivity(name='$name', originalStartTime='$originalStartTime', duration=$duration, fragmentFlows=$fragmentFlows)"
    }
}
