package co.ronash.pushe.tasks

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.ronash.pushe.internal.task.PusheTask
import io.reactivex.Single

/**
 * Periodically sends what is left in the upstream store (descriptor: UpstreamFlushTaskDescriptor).
 */
internal class UpstreamFlushTask(context: Context, workerParameters: WorkerParameters)
    : PusheTask("upstream_flush", context, workerParameters) {

    override fun perform(): Single<Result> {
        return Single.just(Result.success())
    }
}
