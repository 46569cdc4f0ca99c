package co.ronash.pushe.notification.messages.upstream

import com.squareup.moshi.Json

internal enum class NotificationAction {
  @Json(name = "clicked")
  CLICKED,
  @Json(name = "dismissed")
  DISMISSED
}
