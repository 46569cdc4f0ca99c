/*
 * WorkManager job that turns the serialized message in its input data back into a
 * NotificationMessage and has the controller build and publish it. A failed build ends in retry
 * until the attempt limit in the work data is reached. At that point the controller is told the
 * build failed and the job fails.
 */
package co.ronash.pushe.notification.tasks

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.ronash.pushe.internal.ComponentNotFoundException
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.internal.task.PusheTask
import co.ronash.pushe.notification.NotificationController
import co.ronash.pushe.notification.NotificationErrorTracker
import co.ronash.pushe.notification.NotificationReporter
import co.ronash.pushe.notification.messages.downstream.NotificationMessage
import co.ronash.pushe.notification.messages.downstream.createNotificationMessageAdapter
import co.ronash.pushe.notification.visitor.NotificationComponent
import co.ronash.pushe.utils.Clock
import co.ronash.pushe.utils.log.NoLog
import io.reactivex.Single

/**
 * Builds and publishes one notification (spec: NotificationBuildTaskSpec). A failed build is
 * retried; when the attempts run out the notification is reported failed.
 */
internal class NotificationBuildTask(context: Context, workerParameters: WorkerParameters)
    : PusheTask("notification_build", context, workerParameters) {

    lateinit var notificationController: NotificationController
    lateinit var notificationErrorHandler: NotificationErrorTracker
    lateinit var notificationStatusReporter: NotificationReporter
    lateinit var moshi: MoshiProvider

    override fun perform(): Single<Result> {
        val component = ServiceLocator.get(NotificationComponent::class.java)
                ?: throw ComponentNotFoundException("notification")
        // Injection fills the lateinit fields, so it must come before any of them is read.
        component.inject(this)
        // A missing or unparseable message throws here, outside the callable, so the retry logic
        // below never sees that case.
        val message = NotificationMessage.createNotificationMessageAdapter(moshi.moshi)
                .fromJson(inputData.getString(DATA_MESSAGE) ?: throw NotificationTaskException("No message in task data"))
                ?: throw NotificationTaskException("Null message in task data")
        return Single.fromCallable {
            try {
                // When no receipt time was stored, the current time stands in for it.
                notificationController.buildAndPublish(message, inputData.getLong(DATA_RECEIVED_AT, Clock.currentMillis()))
                Result.success()
            } catch (ex: Exception) {
                NoLog.withTags("Notification").warn("Building notification ${message.messageId} failed", ex)
                val maxAttempts = inputData.getInt(PusheTask.DATA_MAX_ATTEMPTS, -1)
                // With maxAttempts 3, runs 0 and 1 retry and run 2 gives up. With no limit stored,
                // -1 fails the first test, so every failure retries.
                if (maxAttempts > 0 && runAttemptCount + 1 >= maxAttempts) {
                    notificationController.onBuildFailed(message)
                    Result.failure()
                } else {
                    Result.retry()
                }
            }
        }
    }

    companion object {
        /**
         * Input-data keys under which the scheduling side stores the message JSON and its receipt
         * time.
         */
        const val DATA_MESSAGE = "notification_message"
        const val DATA_RECEIVED_AT = "received_at"
    }
}
