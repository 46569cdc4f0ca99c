package co.ronash.pushe.internal.task

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.utils.PreferenceStore
import co.ronash.pushe.utils.TimeSpan
import java.util.concurrent.TimeUnit

/**
 * Runs the module's task descriptors on WorkManager: each gets its network type, backoff, tag and
 * policy from its descriptor. Tasks are unique by tag (or by class when they have no tag).
 */
internal class TaskScheduler(private val pusheConfig: ConfigReader, private val preferenceStore: PreferenceStore) {

    fun scheduleTask(task: PolicyTask, data: Data? = null, initialDelay: TimeSpan? = null) {
        task.pusheConfig = pusheConfig
        val builder = OneTimeWorkRequest.Builder(task.getTaskClass().java)
        initialDelay?.let { builder.setInitialDelay(it.toMillis(), TimeUnit.MILLISECONDS) }
        val request = setup(task, builder, data).build()
        WorkManager.getInstance().enqueueUniqueWork(uniqueName(task), task.getExistingWorkPolicy(), request)
    }

    fun schedule(task: PolicyTask, initialDelay: TimeSpan) = scheduleTask(task, initialDelay = initialDelay)

    fun enqueue(task: PolicyTask) = scheduleTask(task)

    fun cancelTask(task: PolicyTask) = WorkManager.getInstance().cancelUniqueWork(uniqueName(task))

    /**
     * Repeats the task every getRepeatInterval() interval.
     */
    fun schedulePeriodic(task: UniqueTask, data: Data? = null) {
        task.pusheConfig = pusheConfig
        val builder = PeriodicWorkRequest.Builder(task.getTaskClass().java, task.getRepeatInterval().toMillis(), TimeUnit.MILLISECONDS)
        val request = setup(task, builder, data).build()
        WorkManager.getInstance().enqueueUniquePeriodicWork(uniqueName(task), task.getExistingWorkPolicy(), request)
    }

    private fun uniqueName(task: TaskDescriptor) = task.getTag() ?: task.getTaskClass().java.name

    private fun <B : WorkRequest.Builder<B, W>, W : WorkRequest> setup(task: TaskDescriptor, builder: B, data: Data?): B {
        builder.setConstraints(Constraints.Builder().setRequiredNetworkType(task.getNetworkType()).build())
        val backoffPolicy = task.getBackoffPolicy()
        val backoffDelay = task.getBackoffDelay()
        if (backoffPolicy != null && backoffDelay != null) {
            builder.setBackoffCriteria(backoffPolicy, backoffDelay.toMillis(), TimeUnit.MILLISECONDS)
        }
        task.getTag()?.let { builder.addTag(it) }
        builder.setInputData(Data.Builder()
                .putAll(data ?: Data.EMPTY)
                .putInt(PusheTask.DATA_MAX_ATTEMPTS, task.getMaxAttempts())
                .build())
        return builder
    }
}
