/*
 * A notification button as read from JSON under btn_-prefixed keys. A missing btn_action falls
 * back to NotificationMessage.defaultAction, and a missing btn_order falls back to 0.
 */
package co.ronash.pushe.notification.messages.downstream

import co.ronash.pushe.notification.actions.NotificationAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationButton(

    @Json(name = "btn_id")
    val id:String?,

    @Json(name = "btn_action")
    val action:NotificationAction = NotificationMessage.defaultAction,

    @Json(name = "btn_content")
    val content:String?,

    @Json(name = "btn_icon")
    val icon:String?,

    @Json(name = "btn_order")
    val order: Int = 0
)
