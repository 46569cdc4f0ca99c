/*
 * Models a server reply as a status plus an error text, which has a default value. Status values
 * travel in JSON as their integer codes through the nested Adapter.
 */
package co.ronash.pushe.messaging

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = true)
open class ResponseMessage(@Json(name = "status") val status: Status,
                           @Json(name = "error") val error: String = "") {
        enum class Status(val value: Int) {
        SUCCESS(0),
        FAIL(1),
        NONE(-1);

        class Adapter {
            @ToJson
            fun toJson(responseStatus: Status) = responseStatus.value

            /**
             * An unlisted code, such as 7, decodes to NONE instead of failing.
             */
            @FromJson
            fun fromJson(statusCode: Int) = Status.values().find { it.value == statusCode } ?: NONE
        }
    }
}
