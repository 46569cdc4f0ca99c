/*
 * Adds a companion extension on NotificationMessage that builds its generated JSON adapter from a
 * Moshi.
 */
package co.ronash.pushe.notification.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal fun NotificationMessage.Companion.createNotificationMessageAdapter(moshi: Moshi): JsonAdapter<NotificationMessage> {
    return NotificationMessageJsonAdapter(moshi)
}
