package co.ronash.pushe.notification.tasks

import androidx.work.NetworkType
import co.ronash.pushe.internal.task.OneTimeTaskDescriptor
import kotlin.reflect.KClass

internal class InstallationCheckTaskSpec : OneTimeTaskDescriptor() {
  /**
   * Runs without any network constraint.
   */
  override fun getNetworkType(): NetworkType = NetworkType.NOT_REQUIRED
  override fun getTaskClass(): KClass<InstallationCheckTask> = InstallationCheckTask::class
}
