/*
 * Builds a CollectorTask for a Collectable from the settings that ConfigReader creates for it,
 * then hands the task to TaskScheduler. A positive repeat interval makes it periodic work. Any
 * other interval runs it once. Both paths pass the collectable's name as work input under the
 * "collectable_id" key.
 */
package co.ronash.pushe.datalytics

import androidx.work.workDataOf
import co.ronash.pushe.datalytics.tasks.CollectorTask
import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.internal.task.TaskScheduler
import co.ronash.pushe.utils.TimeSpan
import co.ronash.pushe.utils.log.LogItem
import java.util.concurrent.TimeUnit

internal class DataCollector(private val pusheConfig: ConfigReader,
                             private val taskScheduler: TaskScheduler) {

    fun collect(collectable: Collectable) {
        val collectorSettings = pusheConfig.createSettings(collectable)
        val collectorTask = CollectorTask(collectable, collectorSettings)
        // A positive interval means the collectable is collected periodically
        if (collectorSettings.repeatInterval.toMillis() > 0) {
            taskScheduler.schedulePeriodic(collectorTask, workDataOf("collectable_id" to collectable.name))
        } else {
            // An interval of 0 ms, or a negative one, ends up here, and CollectorTask.Once wraps
            // the same task so it runs a single time.
            taskScheduler.scheduleTask(CollectorTask.Once(collectorTask), workDataOf("collectable_id" to collectable.name))
        }
    }

    /**
     * Log enricher that stamps each log item with the size of Collectable.allCollectables,
     * converted to a string.
     */
    internal object TaskCountLogger : (LogItem) -> Unit {
        override fun invoke(logItem: LogItem) {
            logItem.putData("number of tasks", Collectable.allCollectables.size.toString())
        }

    }

    companion object {
        val cache = TimeSpan(10, TimeUnit.MINUTES)
    }
}
