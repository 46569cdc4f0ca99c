/*
 * Schedules NotificationBuildTask for one message: it needs a network only for media, replaces
 * pending work with the same tag, and reads its retry settings from pusheConfig with fallbacks.
 */
package co.ronash.pushe.notification.tasks

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import co.ronash.pushe.internal.task.PolicyTask
import co.ronash.pushe.notification.messages.downstream.NotificationMessage
import co.ronash.pushe.utils.TimeSpan
import co.ronash.pushe.utils.millis
import co.ronash.pushe.utils.seconds
import kotlin.reflect.KClass

internal class NotificationBuildTaskSpec(private val message: NotificationMessage) : PolicyTask() {
  override fun getNetworkType(): NetworkType =
    if (message.hasMedia()) NetworkType.CONNECTED else NetworkType.NOT_REQUIRED

  override fun getTaskClass(): KClass<NotificationBuildTask> = NotificationBuildTask::class

  /**
   * A null or blank tag falls back to messageId, so untagged messages are keyed by their own id.
   */
  override fun getTag(): String =
    message.tag.let {
      if (it.isNullOrBlank())
        message.messageId
      else
        it
    }

  override fun getExistingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.REPLACE

  override fun getMaxAttempts(): Int = pusheConfig.get("notif_build_max_attempts", 8)

  override fun getBackoffPolicy(): BackoffPolicy =
    pusheConfig.get("notif_build_backoff_policy", BackoffPolicy::class.java, BackoffPolicy.LINEAR)

  /**
   * A negative value, including the -1 default when the key is unset, means 20 seconds; for
   * example, a value of 500 gives 500 milliseconds.
   */
  override fun getBackoffDelay(): TimeSpan =
    pusheConfig.get("notif_build_backoff_delay", -1L).let {
      if (it < 0) null else it
    }?.millis() ?: 20L.seconds()
}
