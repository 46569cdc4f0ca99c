package co.ronash.pushe.notification.tasks

import androidx.work.NetworkType
import co.ronash.pushe.internal.task.PolicyTask

internal class InstallationCheckTaskSpec : PolicyTask() {
  /**
   * Runs without any network constraint.
   */
  override val workRequest = NetworkType.NOT_REQUIRED
  override val taskClass = InstallationCheckTask::class
}
