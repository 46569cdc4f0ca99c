/*
 * WorkManager job that asks the app component's post office to schedule an immediate send of
 * pending upstream messages.
 */
package co.ronash.pushe.tasks

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.ronash.pushe.component.AppComponent
import co.ronash.pushe.internal.ComponentNotFoundException
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.internal.task.PusheTask
import co.ronash.pushe.messaging.SendPriority
import io.reactivex.Single

/**
 * Periodically sends what is left in the upstream store (descriptor: UpstreamFlushTaskDescriptor).
 */
internal class UpstreamFlushTask(context: Context, workerParameters: WorkerParameters)
    : PusheTask("upstream_flush", context, workerParameters) {

    override fun perform(): Single<Result> {
        val core = ServiceLocator.get<AppComponent>()
                ?: throw ComponentNotFoundException("core")
        // This only schedules the send and does not wait for it, so success says nothing about
        // whether messages went out.
        core.getPostOffice().scheduleSend(SendPriority.IMMEDIATE)
        return Single.just(Result.success())
    }
}
