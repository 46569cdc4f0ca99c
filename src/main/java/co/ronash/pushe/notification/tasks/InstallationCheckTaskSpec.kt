/*
 * Schedules InstallationCheckTask through PolicyTask with no network requirement, leaving the
 * other scheduling policies to the base class.
 */
package co.ronash.pushe.notification.tasks

import androidx.work.NetworkType
import co.ronash.pushe.internal.task.PolicyTask
import kotlin.reflect.KClass

internal class InstallationCheckTaskSpec : PolicyTask() {
  override fun getNetworkType(): NetworkType = NetworkType.NOT_REQUIRED
  override fun getTaskClass(): KClass<InstallationCheckTask> = InstallationCheckTask::class
}
