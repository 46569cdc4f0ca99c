/*
 * Acts as an Rx consumer that ignores each item it receives and schedules session-end detection
 * work after the remotely configured delay.
 */
package co.ronash.pushe.analytics

import co.ronash.pushe.analytics.tasks.SessionEndDetectorWork
import co.ronash.pushe.utils.millis
import co.ronash.pushe.utils.seconds
import io.reactivex.functions.Consumer

internal class SessionEndScheduler<T>(private val analytics: AnalyticsStorage) : Consumer<T> {
    /**
     * takeIf keeps zero, so a threshold of 0 is used as given rather than replaced by eight
     * seconds.
     */
    override fun accept(t: T) {
        // Uses the configured threshold unless it is negative, else eight seconds
        analytics.taskScheduler.schedule(
                SessionEndDetectorWork,
                initialDelay = analytics.remoteConfig.getLong("session_end_threshold", -1L)
                        .takeIf { it >= 0 }?.millis()
                        ?: 8L.seconds()
        )
    }
}
