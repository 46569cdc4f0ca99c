package co.ronash.pushe.datalytics

import androidx.work.WorkManager
import co.ronash.pushe.datalytics.messages.downstream.CollectionMode
import co.ronash.pushe.datalytics.messages.downstream.ScheduleCollectionMessage
import co.ronash.pushe.datalytics.tasks.CollectorTask
import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.internal.Schedulers
import co.ronash.pushe.messaging.SendPriority
import co.ronash.pushe.utils.log.NoLog
import co.ronash.pushe.utils.subscribeCompletableLogged

/**
 * Carries out the server's ScheduleCollectionMessage for a collectable: "immediate" collects it now
 * (sent at once when send_immediate is set); "schedule" keeps the new interval (milliseconds) in
 * the collectable's config and schedules it anew with it.
 */
internal class PayloadBuilder(private val collectorExecutor: CollectorExecutor,
                              private val dataCollector: DataCollector,
                              private val pusheConfig: ConfigReader) {

    fun schedule(collectable: Collectable, message: ScheduleCollectionMessage) {
        when (message.collectionMode) {
            CollectionMode.IMMEDIATE -> {
                val sendPriority = if (message.sendImmediate) SendPriority.IMMEDIATE
                else pusheConfig.createSettings(collectable).sendPriority
                collectorExecutor.collectAndSend(collectable, sendPriority)
                        .subscribeOn(Schedulers.ioThread())
                        .subscribeCompletableLogged(arrayOf("Datalytics"))
            }
            CollectionMode.SCHEDULE -> {
                message.schedule?.let {
                    pusheConfig.updateConfig("collectable_interval_${collectable.name}", it.toString())
                }
                // The running schedule is kept by a new one of the same collectable: it ends first.
                WorkManager.getInstance().cancelUniqueWork(
                        CollectorTask(collectable, pusheConfig.createSettings(collectable)).getTag()!!)
                dataCollector.collect(collectable)
            }
            null -> NoLog.withTags("Datalytics").warn("Collection schedule without a collection mode for ${collectable.name}")
        }
    }
}
