/*
 * Starts every available module when the host process starts. The initializer list is ordered by
 * dependencies and each initializer is created by reflection. A class missing from the build is
 * logged and dropped. The core's lifecycle gets signalPreInit only after all preInitialize calls
 * finish, and signalReady only after all postInitialize calls finish.
 */
package co.ronash.pushe

import android.content.Context
import co.ronash.pushe.component.AppComponent
import co.ronash.pushe.internal.ComponentLifecycle
import co.ronash.pushe.internal.InitializerInfo
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.utils.InitProvider
import co.ronash.pushe.utils.log.NoLog

/**
 * Created by the host at process start (manifest <provider>): starts the module. Every module's
 * initializer runs preInitialize, in dependency order, then postInitialize; a module whose
 * initializer is not in the build is left out.
 */
class PusheInitProvider : InitProvider() {

    override fun initialize(context: Context) {
        // Only ClassNotFoundException is caught here; any other failure to create or cast an
        // initializer leaves initialize.
        val lifecycles = sortByDependencies(INITIALIZERS).mapNotNull { info ->
            try {
                Class.forName(info.initializerClass).newInstance() as ComponentLifecycle
            } catch (ex: ClassNotFoundException) {
                NoLog.withTags("Init").debug("Module ${info.name} is not available")
                null
            }
        }
        lifecycles.forEach { it.preInitialize(context) }
        val lifecycle = ServiceLocator.getComponent(AppComponent::class.java).getLifecycle()
        lifecycle.signalPreInit()
        lifecycles.forEach { it.postInitialize(context) }
        lifecycle.signalReady()
    }

    /**
     * Sorts in passes. Each pass takes every remaining initializer whose dependencies are all
     * already sorted, and keeps list order. With INITIALIZERS, pass one takes core, which has no
     * dependencies, and pass two takes the other three. An unknown dependency or a cycle makes a
     * pass empty; the rest are then logged and never initialized. Sorting ignores whether a class
     * exists, so a module still starts when its dependency's class is missing.
     */
    private fun sortByDependencies(initializers: List<InitializerInfo>): List<InitializerInfo> {
        val sorted = mutableListOf<InitializerInfo>()
        val remaining = initializers.toMutableList()
        while (remaining.isNotEmpty()) {
            val ready = remaining.filter { info -> info.dependencies.all { name -> sorted.any { it.name == name } } }
            if (ready.isEmpty()) {
                NoLog.withTags("Init").error("Initializers with missing dependencies: ${remaining.map { it.name }}")
                break
            }
            sorted += ready
            remaining -= ready
        }
        return sorted
    }

    companion object {
        /** The modules' initializers; the core comes first. */
        val INITIALIZERS = listOf(
                InitializerInfo("core", CoreInitializer::class.java.name),
                InitializerInfo("datalytics", "co.ronash.pushe.datalytics.DatalyticsInitializer", listOf("core")),
                InitializerInfo("analytics", "co.ronash.pushe.analytics.AnalyticsInitializer", listOf("core")),
                InitializerInfo("notification", "co.ronash.pushe.notification.NotificationInitializer", listOf("core"))
        )
    }
}
