/*
 * createSettings builds a CollectorSettings in which each config key that is set overrides the
 * collectable's own default.
 */
package co.ronash.pushe.datalytics

import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.messaging.SendPriority
import co.ronash.pushe.utils.millis

internal fun ConfigReader.createSettings(collectable: Collectable): CollectorSettings {
    // Keyed by name, for example collectable_send_priority_wifi_list, and read through the
    // config's SendPriority conversion.
    val priority = get("collectable_send_priority_${collectable.name}",
            SendPriority::class.java, collectable.settings.sendPriority)

    // The config value is in milliseconds and keyed by collectable name; the collectable's own
    // interval is the fallback.
    val interval = getLong("collectable_interval_${collectable.name}",
            collectable.settings.repeatInterval.toMillis()).millis()

    return CollectorSettings(interval, priority)
}
