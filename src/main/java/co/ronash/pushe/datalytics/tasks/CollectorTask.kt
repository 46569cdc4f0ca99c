package co.ronash.pushe.datalytics.tasks

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import co.ronash.pushe.datalytics.Collectable
import co.ronash.pushe.datalytics.CollectorSettings
import co.ronash.pushe.internal.task.PolicyTask
import co.ronash.pushe.internal.task.PusheTask
import co.ronash.pushe.internal.task.UniqueTask
import co.ronash.pushe.utils.TimeSpan
import kotlin.reflect.KClass

/**
 * Collects one collectable every repeat interval (DatalyticsCollectionTask), each collectable
 * under its own name; scheduling it again keeps the running schedule (so a restart of the app does
 * not collect everything anew).
 */
internal class CollectorTask(val collectable: Collectable, val collectorSettings: CollectorSettings) : UniqueTask() {
    override fun getNetworkType(): NetworkType = NetworkType.NOT_REQUIRED

    override fun getTaskClass(): KClass<out PusheTask> = DatalyticsCollectionTask::class

    override fun getRepeatInterval(): TimeSpan = collectorSettings.repeatInterval

    override fun getTag(): String? = "pushe_collection_${collectable.name}"

    override fun getExistingWorkPolicy(): ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP

    /**
     * The same collection, run once.
     */
    class Once(private val task: CollectorTask) : PolicyTask() {
        override fun getNetworkType(): NetworkType = task.getNetworkType()

        override fun getTaskClass(): KClass<out PusheTask> = task.getTaskClass()

        override fun getTag(): String? = task.getTag()

        override fun getExistingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.REPLACE
    }
}
