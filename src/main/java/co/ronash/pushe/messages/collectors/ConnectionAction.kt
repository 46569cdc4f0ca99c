/*
 * Supplies the network type field as a Single that asks DeviceUtils for the current value each
 * time it is subscribed.
 */
package co.ronash.pushe.messages.collectors

import co.ronash.pushe.component.AppComponent
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.messaging.ParcelData
import io.reactivex.Single

/**
 * Adds the device's network type ("connection") to the upstream message it is sent with, when
 * enabled.
 */
internal class ConnectionAction(private val enabled: Boolean) : ParcelData() {
    override val dataStream: Single<Map<String, Any>>
        get() = Single.fromCallable {
            // When disabled the Single emits an empty map, so the message goes out without the
            // connection field.
            if (!enabled) emptyMap()
            else mapOf<String, Any>("connection" to ServiceLocator.getComponent(AppComponent::class.java).getDeviceUtils().networkType().name)
        }
}
