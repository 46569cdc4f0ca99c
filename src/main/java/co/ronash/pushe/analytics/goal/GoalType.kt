/*
 * Moshi maps each constant to and from its snake_case JSON name through the @Json annotations.
 */
package co.ronash.pushe.analytics.goal

import com.squareup.moshi.Json

/**
 * The kinds of goal the server can set; the JSON names are those of the goal messages.
 */
enum class GoalType {
    @Json(name = "activity_reach") ACTIVITY_REACH,
    @Json(name = "fragment_reach") FRAGMENT_REACH,
    @Json(name = "button_click") BUTTON_CLICK
}
