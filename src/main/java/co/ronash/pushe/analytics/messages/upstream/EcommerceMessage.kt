/*
 * Holds one e-commerce record (name, price, optional category and quantity) sent upstream under
 * payload code 103, with EcommerceMessageJsonAdapter built from Moshi to read and write it.
 */
package co.ronash.pushe.analytics.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EcommerceMessage(
    @Json(name = "name") val name: String,
    @Json(name = "price") val price: Double,
    @Json(name = "category") val category: String?,
    @Json(name = "quantity") val quantity: Long?
) : UpstreamPayload<EcommerceMessage>(103, { EcommerceMessageJsonAdapter(it) })
