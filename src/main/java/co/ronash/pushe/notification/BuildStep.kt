/*
 * Names each stage of building a notification, from creating the builder and downloading media
 * through to finalizing. NotificationErrors keys its build-failure counts by these values. Each
 * Json annotation gives the short name that Moshi writes and reads, so the serialized form is that
 * name rather than the Kotlin constant name.
 */
package co.ronash.pushe.notification

import com.squareup.moshi.Json

enum class BuildStep {
    /**
     * A constant can be renamed without changing the JSON output, but editing a Json name changes
     * what is written and read.
     */
    @Json(name = "create_builder")
    CREATE_BUILDER,
    @Json(name = "dl_image")
    IMAGE_DOWNLOAD,
    @Json(name = "dl_icon")
    ICON_DOWNLOAD,
    @Json(name = "dl_sm_icon")
    SMALL_ICON_DOWNLOAD,
    @Json(name = "dl_lg_icon")
    LARGE_ICON_DOWNLOAD,
    @Json(name = "dl_dg_icon")
    DIALOG_ICON_DOWNLOAD,
    @Json(name = "dl_bg_image")
    BACKGROUND_IMAGE_DOWNLOAD,
    @Json(name = "dl_sound")
    SOUND_DOWNLOAD,
    @Json(name = "action_intent")
    ACTION_INTENT,
    @Json(name = "dismiss_intent")
    DISMISS_INTENT,
    @Json(name = "sm_icon")
    SMALL_ICON,
    @Json(name = "icon")
    ICON,
    @Json(name = "led")
    LED,
    @Json(name = "sound")
    SOUND,
    @Json(name = "custom_layout")
    CUSTOM_LAYOUT,
    @Json(name = "ticker")
    TICKER,
    @Json(name = "auto_cancel")
    AUTO_CANCEL,
    @Json(name = "ongoing")
    ON_GOING,
    @Json(name = "dg_icon")
    DIALOG_ICON,
    @Json(name = "buttons")
    BUTTONS,
    @Json(name = "style")
    STYLE,
    @Json(name = "priority")
    PRIORITY,
    @Json(name = "content")
    CONTENT,
    @Json(name = "finalize")
    FINALIZE,
    @Json(name = "unknown")
    UNKNOWN
}
