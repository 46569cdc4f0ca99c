/*
 * Notification actions that Moshi reads and writes as clicked or dismissed.
 */
package co.ronash.pushe.notification.messages.upstream

import com.squareup.moshi.Json

enum class NotificationAction {
  @Json(name = "clicked")
  CLICKED,
  @Json(name = "dismissed")
  DISMISSED
}
