/*
 * Upstream payload with three optional identifiers (cid, email, pn); it hands UpstreamPayload the
 * number 62 and a factory for its Moshi adapter.
 */
package co.ronash.pushe.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserIdUpdateMessage(
    @Json(name = "cid") val customId: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "pn") val phoneNumber: String?
) : UpstreamPayload<UserIdUpdateMessage>(62, { UserIdUpdateMessageJsonAdapter(it) }) {
    companion object
}
