/*
 * Lists the validation problems a notification can have, each with the short JSON name Moshi uses,
 * and NotificationErrors counts them.
 */
package co.ronash.pushe.notification

import com.squareup.moshi.Json

enum class ValidationError {
    @Json(name = "ic_not_exist")
    ICON_NOT_EXIST,
    @Json(name = "btn_ic_not_exist")
    BUTTON_ICON_NOT_EXIST,
    @Json(name = "led_format")
    LED_WRONG_FORMAT,
    @Json(name = "bad_action")
    BAD_ACTION,
    @Json(name = "bad_btn_action")
    BAD_BUTTON_ACTION
}
