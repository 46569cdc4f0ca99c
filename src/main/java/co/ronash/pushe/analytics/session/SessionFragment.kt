/*
 * Holds one fragment visit with its name, timing values and its own fragment flows. Because those
 * flows are lists of SessionFragment, fragments can nest to any depth, and this class has no
 * source notification field.
 */
package co.ronash.pushe.analytics.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SessionFragment(
        @Json(name = "name")
        val name: String,
        @Json(name = "start_time")
        var startTime: Long,
        @Json(name = "original_start_time")
        val originalStartTime: Long,
        @Json(name = "duration")
        var duration: Long,
        @Json(name = "fragment_flows")
        override var fragmentFlows: MutableMap<String, MutableList<SessionFragment>> = mutableMapOf()

) : SessionBase() {
    /**
     * The text includes originalStartTime but leaves out startTime.
     */
    override fun toString(): String {
        return "SessionFragment(name='$name', originalStartTime='$originalStartTime', duration=$duration, fragmentFlows=$fragmentFlows)"
    }
}
