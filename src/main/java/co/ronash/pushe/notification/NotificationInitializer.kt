/*
 * Hooks the notification module into startup in two phases that must run in order. preInitialize
 * sets the lateinit component that postInitialize reads, so calling postInitialize first throws.
 */
package co.ronash.pushe.notification

import android.content.Context
import co.ronash.pushe.component.AppComponent
import co.ronash.pushe.internal.ComponentLifecycle
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.notification.visitor.NotificationComponent
import co.ronash.pushe.notification.visitor.NotificationComponentImpl

/**
 * Starts the notification module after the core: adds its JSON adapters to the module's Moshi,
 * builds and registers its component and receives the notification messages.
 */
class NotificationInitializer : ComponentLifecycle() {
    private lateinit var notificationComponent: NotificationComponent

    override fun preInitialize(context: Context) {
        val core = ServiceLocator.getComponent(AppComponent::class.java)
        // The adapters are added before the component is built, so anything the component creates
        // with this Moshi can handle notification types.
        core.getMoshiProvider().configure(NotificationMoshi.MoshiConfigurer)
        notificationComponent = NotificationComponentImpl.builder().setAppComponent(core).build()
        // Registering the component makes it reachable through ServiceLocator by its interface.
        ServiceLocator.register(NotificationComponent::class.java, notificationComponent)
    }

    override fun postInitialize(context: Context) {
        notificationComponent.messageReceiver.register()
    }
}
