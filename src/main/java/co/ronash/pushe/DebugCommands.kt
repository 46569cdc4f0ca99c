/*
 * Holds the SDK collaborators handed in through its constructor, as a ComponentMarker component,
 * along with a long sample string and a nested worker task for debugging. RetryingTask extends
 * PusheTask under the name "retrying_task". Each run of it logs under the "Debug" tag and reports
 * a retry, so WorkManager keeps rescheduling it under its backoff policy.
 */
package co.ronash.pushe

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.ronash.pushe.internal.ComponentMarker
import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.internal.task.PusheTask
import co.ronash.pushe.internal.task.TaskScheduler
import co.ronash.pushe.messaging.MessageStore
import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.utils.AppUtils
import co.ronash.pushe.utils.PackageInfoReader
import co.ronash.pushe.utils.log.Logger
import io.reactivex.Single

internal class DebugCommands(private val registrationManager: RegistrationManager,
                    private val appManifest: PusheConfig,
                    private val postOffice: PostOffice,
                    private val taskScheduler: TaskScheduler,
                    private val pusheConfig: ConfigReader,
                    private val messageStore: MessageStore,
                    private val context: Context,
                    private val moshi: MoshiProvider,
                    private val topicManager: ServiceManager,
                    private val packageInfoReader: PackageInfoReader,
                    private val appUtils: AppUtils) : ComponentMarker {

    /**
     * Holds the phrase four times end to end. There is no separator, so each "elit" runs straight
     * into the next "Lorem".
     */
    private val debugText =
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit".repeat(4)

    /** Task that always asks to be retried. */
    private class RetryingTask(context: Context, workerParameters: WorkerParameters) :
            PusheTask("retrying_task", context, workerParameters) {
        // Returns an already-completed Single holding Result.retry(), so no run of this task ever
        // succeeds or fails.
        override fun perform(): Single<Result> {
            Logger.tagged("Debug").debug("Task failing with RETRY status")
            return Single.just(Result.retry())
        }

        companion object
    }
}
