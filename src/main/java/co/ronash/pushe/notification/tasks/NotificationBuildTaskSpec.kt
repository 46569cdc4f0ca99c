package co.ronash.pushe.notification.tasks

import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.k
import co.ronash.pushe.internal.task.PolicyTask
import co.ronash.pushe.notification.messages.downstream.NotificationMessage
import co.ronash.pushe.utils.TimeSpan
import co.ronash.pushe.utils.millis
import co.ronash.pushe.utils.seconds

internal class NotificationBuildTaskSpec(private val message: NotificationMessage) : PolicyTask() {
  override val workRequest: NetworkType
    get() = if (message.hasMedia()) NetworkType.CONNECTED else NetworkType.NOT_REQUIRED

  override val taskClass = NotificationBuildTask::class

  override val tag: String
    get() = message.tag.let {
      if (it.isNullOrBlank())
        message.messageId
      else
        it
    }

  override val retryPolicy = k.a

  override val maxAttempts: Int
    get() = pusheConfig["notif_build_max_attempts", 8]

  override val constraints: BackoffPolicy
    get() = pusheConfig["notif_build_backoff_policy", BackoffPolicy::class.java, BackoffPolicy.LINEAR]

  override val payload: TimeSpan
    get() = pusheConfig["notif_build_backoff_delay", -1L].let {
      if (it < 0) null else it
    }?.millis ?: 20.seconds
}
