/*
 * Supplies the app version fields for an upstream message as a Single that reads the package info
 * again on each subscription.
 */
package co.ronash.pushe.messages.collectors

import co.ronash.pushe.component.AppComponent
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.messaging.ParcelData
import io.reactivex.Single

/**
 * Adds the app's version ("app_version", "app_version_code") to the upstream message it is sent
 * with, when enabled.
 */
internal class AppInfoInterceptor(private val enabled: Boolean) : ParcelData() {
    override val dataStream: Single<Map<String, Any>>
        get() = Single.fromCallable {
            // When disabled the Single emits an empty map rather than an error, so the message
            // still goes out, just without these fields.
            if (!enabled) return@fromCallable emptyMap<String, Any>()
            val context = ServiceLocator.getComponent(AppComponent::class.java).getContext()
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // If the package lookup throws, fromCallable turns that into an error of the Single. A
            // null versionName is sent as an empty string.
            @Suppress("DEPRECATION")
            mapOf<String, Any>("app_version" to (packageInfo.versionName ?: ""), "app_version_code" to packageInfo.versionCode)
        }
}
