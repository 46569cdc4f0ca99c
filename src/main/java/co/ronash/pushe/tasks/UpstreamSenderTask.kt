/*
 * WorkManager job that has the app component inject its fields, then sends the pending upstream
 * messages.
 */
package co.ronash.pushe.tasks

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.ronash.pushe.component.AppComponent
import co.ronash.pushe.internal.ComponentNotFoundException
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.internal.task.PusheTask
import co.ronash.pushe.messaging.UpstreamSender
import co.ronash.pushe.messaging.PostOffice
import io.reactivex.Single

/**
 * Sends the stored upstream messages (descriptor: UpstreamSenderTaskDescriptor).
 */
internal class UpstreamSenderTask(context: Context, workerParameters: WorkerParameters)
    : PusheTask("upstream_sender", context, workerParameters) {

    lateinit var postOffice: PostOffice
    lateinit var upstreamSender: UpstreamSender

    override fun perform(): Single<Result> {
        val core = ServiceLocator.get<AppComponent>()
                ?: throw ComponentNotFoundException("core")
        core.inject(this)
        // The send completes into success, and any error becomes retry, so WorkManager schedules
        // the job again under its own backoff instead of failing it.
        return upstreamSender.sendPendingMessages()
                .toSingleDefault(Result.success())
                .onErrorReturnItem(Result.retry())
    }
}
