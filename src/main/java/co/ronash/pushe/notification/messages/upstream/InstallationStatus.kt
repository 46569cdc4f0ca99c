package co.ronash.pushe.notification.messages.upstream

import com.squareup.moshi.Json

internal enum class InstallationStatus {
  @Json(name = "installed")
  INSTALLED,
  @Json(name = "not_installed")
  NOT_INSTALLED
}
