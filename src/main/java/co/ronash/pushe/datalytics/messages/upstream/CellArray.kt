package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This Entity class represent CellArray Structure in Android Phone
 */
@JsonClass(generateAdapter = true)
open class CellArray {
    /**
     * Null until a value is set, so no registration state is assumed.
     */
    @Json(name = "registered") var registered: Boolean? = null
}
