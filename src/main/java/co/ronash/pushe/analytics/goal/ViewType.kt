/*
 * Each constant's @Json name is what Moshi reads and writes; getViewValue branches on these
 * constants.
 */
package co.ronash.pushe.analytics.goal

import com.squareup.moshi.Json

/**
 * The kinds of view whose value a view goal reads: a text view's text, a switch's state or a
 * button's text.
 */
enum class ViewType {
    @Json(name = "text_view") TEXT_VIEW,
    @Json(name = "switch") SWITCH,
    @Json(name = "button") BUTTON
}
