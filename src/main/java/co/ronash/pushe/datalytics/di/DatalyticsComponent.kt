/*
 * Exposes what the datalytics code needs: policy, JSON provider, data collector, collection
 * scheduler, post office and lifecycle. It also fills the injected members of a collection task.
 */
package co.ronash.pushe.datalytics.di

import co.ronash.pushe.PusheLifecycle
import co.ronash.pushe.datalytics.DatalyticsPolicy
import co.ronash.pushe.datalytics.DataCollector
import co.ronash.pushe.datalytics.tasks.DatalyticsCollectionTask
import co.ronash.pushe.internal.ComponentTag
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.datalytics.messages.CollectionScheduler
import co.ronash.pushe.messaging.PostOffice

internal interface DatalyticsComponent : ComponentTag {
    fun getPolicy(): DatalyticsPolicy
    fun getMoshiProvider(): MoshiProvider
    fun getDataCollector(): DataCollector
    fun getCollectionScheduler(): CollectionScheduler
    fun getPostOffice(): PostOffice
    fun getLifecycle(): PusheLifecycle
    /**
     * Fills the injected members of the given collection task.
     */
    fun inject(task: DatalyticsCollectionTask)
}
