package co.ronash.pushe.datalytics.tasks

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.ronash.pushe.datalytics.Collectable
import co.ronash.pushe.datalytics.CollectorExecutor
import co.ronash.pushe.datalytics.createSettings
import co.ronash.pushe.datalytics.di.DatalyticsComponent
import co.ronash.pushe.internal.ComponentNotFoundException
import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.internal.task.PusheTask
import io.reactivex.Single

/**
 * Collects the collectable its work data names ("collectable_id") and sends what it gives with the
 * collectable's send priority (descriptor: CollectorTask).
 */
internal class DatalyticsCollectionTask(context: Context, workerParameters: WorkerParameters)
    : PusheTask("datalytics_collection", context, workerParameters) {

    lateinit var pusheConfig: ConfigReader
    lateinit var collectorExecutor: CollectorExecutor

    override fun perform(): Single<Result> {
        val component = ServiceLocator.get<DatalyticsComponent>()
                ?: throw ComponentNotFoundException("datalytics")
        component.inject(this)
        val collectable = Collectable.byName(inputData.getString(DATA_COLLECTABLE_ID))
                ?: return Single.just(Result.failure())
        return collectorExecutor.collectAndSend(collectable, pusheConfig.createSettings(collectable).sendPriority)
                .toSingleDefault(Result.success())
    }

    companion object {
        const val DATA_COLLECTABLE_ID = "collectable_id"
    }
}
