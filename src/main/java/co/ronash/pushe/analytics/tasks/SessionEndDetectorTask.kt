/*
 * perform injects its fields first, then ends the session only while pusheLifecycle reports the
 * app closed. Either way it returns success at once, so WorkManager does not retry it.
 */
package co.ronash.pushe.analytics.tasks

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.ronash.pushe.PusheLifecycle
import co.ronash.pushe.analytics.component.AnalyticsComponent
import co.ronash.pushe.analytics.session.SessionFlow
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.internal.task.PusheTask
import io.reactivex.Single

/**
 * Ends the session when the app is still closed (descriptor: SessionEndDetectorWork).
 */
internal class SessionEndDetectorTask(context: Context, workerParameters: WorkerParameters)
    : PusheTask("session_end_detector", context, workerParameters) {

    lateinit var sessionFlow: SessionFlow
    lateinit var pusheLifecycle: PusheLifecycle

    override fun perform(): Single<Result> {
        // The lateinit fields are unset until inject runs, and reading them earlier throws.
        ServiceLocator.getComponent(AnalyticsComponent::class.java).inject(this)
        if (!pusheLifecycle.isAppOpened) {
            sessionFlow.endSession()
        }
        return Single.just(Result.success())
    }
}
