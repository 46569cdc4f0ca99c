/*
 * Holds three required strings, brand, model and screen, each stored in JSON under the same name;
 * the superclass receives the number 3 and a constructor reference to
 * ConstantDataMessageJsonAdapter.
 */
package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConstantDataMessage(@Json(name = "brand") val brand: String,
                          @Json(name = "model") val model: String,
                          @Json(name = "screen") val screen: String) : UpstreamPayload<ConstantDataMessage>(3, ::ConstantDataMessageJsonAdapter)
