/*
 * Supplies the screen state field as a Single that is evaluated on each subscription, using the
 * PowerManager of the context AppComponent holds.
 */
package co.ronash.pushe.messages.collectors

import android.content.Context
import android.os.PowerManager
import co.ronash.pushe.component.AppComponent
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.messaging.ParcelData
import io.reactivex.Single

/**
 * Adds whether the screen is on ("screen_on") to the upstream message it is sent with, when
 * enabled.
 */
internal class ScreenAction(private val enabled: Boolean) : ParcelData() {
    override val dataStream: Single<Map<String, Any>>
        get() = Single.fromCallable {
            if (!enabled) return@fromCallable emptyMap<String, Any>()
            val context = ServiceLocator.getComponent(AppComponent::class.java).getContext()
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // isInteractive is true while the device is awake for user interaction, and screen_on
            // reports that value.
            mapOf<String, Any>("screen_on" to powerManager.isInteractive)
        }
}
