/*
 * WorkManager job that asks the notification component's app installer to check installations,
 * then reports success.
 */
package co.ronash.pushe.notification.tasks

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.ronash.pushe.internal.ComponentNotFoundException
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.internal.task.PusheTask
import co.ronash.pushe.notification.visitor.NotificationComponent
import io.reactivex.Single

/**
 * Checks whether the apps downloaded from notifications were installed (spec:
 * InstallationCheckTaskSpec).
 */
internal class InstallationCheckTask(context: Context, workerParameters: WorkerParameters)
    : PusheTask("installation_check", context, workerParameters) {

    override fun perform(): Single<Result> {
        // The lookup runs before the Single exists, so a missing component throws out of perform
        // itself. A check that throws comes out later as the Single's error.
        val component = ServiceLocator.get(NotificationComponent::class.java)
                ?: throw ComponentNotFoundException("notification")
        return Single.fromCallable {
            component.notificationAppInstaller.checkInstallations()
            Result.success()
        }
    }
}
