/*
 * Brings up the analytics module after the core. During preInitialize its component is built as a
 * child of the core component and registered. postInitialize starts the message manager, schedules
 * session ends when the app closes and follows the app's activities.
 */
package co.ronash.pushe.analytics

import android.app.Application
import android.content.Context
import co.ronash.pushe.analytics.component.AnalyticsComponent
import co.ronash.pushe.analytics.component.AnalyticsComponentImpl
import co.ronash.pushe.component.AppComponent
import co.ronash.pushe.internal.ComponentLifecycle
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.utils.ObservableErrorLogger

/**
 * Starts the analytics module after the core: builds its component and registers it, then
 * registers its downstream handlers, follows the app's activities and fragments, and schedules
 * the session-end check whenever the app is closed.
 */
class AnalyticsInitializer : ComponentLifecycle() {
    private lateinit var analyticsComponent: AnalyticsComponent

    override fun preInitialize(context: Context) {
        // This needs the core's component, so the core's preInitialize must already have run; the
        // declared core dependency makes sure it has.
        analyticsComponent = AnalyticsComponentImpl.builder()
                .setParent(ServiceLocator.getComponent(AppComponent::class.java))
                .build()
        ServiceLocator.register(AnalyticsComponent::class.java, analyticsComponent)
    }

    override fun postInitialize(context: Context) {
        analyticsComponent.getMessageManager().listen()
        val analytics = analyticsComponent.getAnalyticsStorage()
        analytics.pusheLifecycle.appClosedStream
                .subscribe(SessionEndScheduler(analytics), ObservableErrorLogger<Boolean>(arrayOf("Analytics")))
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(AppLifecycleListener(analytics))
    }
}
