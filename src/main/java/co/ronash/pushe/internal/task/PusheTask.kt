package co.ronash.pushe.internal.task

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import co.ronash.pushe.utils.log.NoLog
import io.reactivex.Single

/**
 * A unit of the module's background work, run by WorkManager on its own thread. perform() is
 * awaited there; an error counts as a retry. A retry past the descriptor's max attempts is a
 * failure.
 */
abstract class PusheTask(private val taskName: String,
                         context: Context,
                         workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    abstract fun perform(): Single<Result>

    override fun doWork(): Result {
        val result = try {
            perform().blockingGet()
        } catch (ex: Exception) {
            NoLog.withTags("Task").error("Task $taskName failed", ex)
            Result.retry()
        }
        val maxAttempts = inputData.getInt(DATA_MAX_ATTEMPTS, -1)
        if (result == Result.retry() && maxAttempts > 0 && runAttemptCount + 1 >= maxAttempts) {
            NoLog.withTags("Task").warn("Task $taskName failed after $maxAttempts attempts")
            return Result.failure()
        }
        return result
    }

    companion object {
        const val DATA_MAX_ATTEMPTS = "pushe_max_attempts"
    }
}
