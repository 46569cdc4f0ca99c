/*
 * Send urgency levels, lowest first; the restore step compares them by this declaration order.
 */
package co.ronash.pushe.messaging

import com.squareup.moshi.Json

internal enum class SendPriority {
    @Json(name = "whenever")
    WHENEVER,
    @Json(name = "buffer")
    BUFFER,
    @Json(name = "soon")
    SOON,
    @Json(name = "immediate")
    IMMEDIATE
}
