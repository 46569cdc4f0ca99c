/*
 * Upstream payload carrying one boolean, written as hidden_app. The superclass receives a type
 * code and a factory that builds its Moshi adapter.
 */
package co.ronash.pushe.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckHiddenAppUpstreamMessage(
    @Json(name = "hidden_app")
    val isHidden: Boolean
) : UpstreamPayload<CheckHiddenAppUpstreamMessage>(
    29,
    { CheckHiddenAppUpstreamMessageJsonAdapter(it) }
)
