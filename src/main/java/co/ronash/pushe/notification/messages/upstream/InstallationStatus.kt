/*
 * Installation states that Moshi reads and writes as installed or not_installed.
 */
package co.ronash.pushe.notification.messages.upstream

import com.squareup.moshi.Json

enum class InstallationStatus {
  @Json(name = "installed")
  INSTALLED,
  @Json(name = "not_installed")
  NOT_INSTALLED
}
