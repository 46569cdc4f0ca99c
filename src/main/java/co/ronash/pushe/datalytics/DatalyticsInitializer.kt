/*
 * preInitialize must run before postInitialize, since it assigns the lateinit component that
 * postInitialize reads. It also registers that component in ServiceLocator for other code to
 * fetch.
 */
package co.ronash.pushe.datalytics

import android.content.Context
import co.ronash.pushe.component.AppComponent
import co.ronash.pushe.datalytics.di.DaggerDatalyticsComponent
import co.ronash.pushe.datalytics.di.DatalyticsComponent
import co.ronash.pushe.datalytics.messages.upstream.BootCompletedMessage
import co.ronash.pushe.internal.ComponentLifecycle
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.utils.log.NoLog
import co.ronash.pushe.utils.subscribeLogged

/**
 * Starts data collection: builds the module's component on the core's and registers it, then
 * schedules every collectable, follows the server's collection schedules and reports boots.
 */
class DatalyticsInitializer : ComponentLifecycle() {
    private lateinit var datalytics: DatalyticsComponent

    override fun preInitialize(context: Context) {
        // The component is built on the core AppComponent, which must already be in
        // ServiceLocator.
        datalytics = DaggerDatalyticsComponent.builder()
                .setComponent(ServiceLocator.getComponent(AppComponent::class.java))
                .build()
        // The module's adapters are added to the shared Moshi provider here, before postInitialize
        // starts listening.
        datalytics.getMoshiProvider().configure(MoshiAdapters.MoshiConfigurator)
        ServiceLocator.register(DatalyticsComponent::class.java, datalytics)
    }

    override fun postInitialize(context: Context) {
        // The server's collection schedules are listened for before the default schedule is set
        // below.
        datalytics.getCollectionScheduler().listen()

        val dataCollector = datalytics.getDataCollector()
        // One collect call per collectable, in allCollectables order.
        Collectable.allCollectables.forEach { dataCollector.collect(it) }
        NoLog.withTags("Datalytics").debug("Data collection scheduled", DataCollector.TaskCountLogger)

        val postOffice = datalytics.getPostOffice()
        // Each boot signal, from BootCompletedReceiver, becomes one BootCompletedMessage.
        datalytics.getLifecycle().bootCompleteStream.subscribeLogged(arrayOf("Datalytics")) {
            postOffice.send(BootCompletedMessage())
        }
    }
}
