/*
 * WorkManager job that has the app component inject its fields, then asks the registration manager
 * to register.
 */
package co.ronash.pushe.tasks

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.ronash.pushe.RegistrationManager
import co.ronash.pushe.component.AppComponent
import co.ronash.pushe.internal.ComponentNotFoundException
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.internal.task.PusheTask
import co.ronash.pushe.messaging.fcm.FcmMessageHandler
import io.reactivex.Single

/**
 * Registers this install with the server (descriptor: RegistrationTaskDescriptor).
 */
internal class RegistrationTask(context: Context, workerParameters: WorkerParameters)
    : PusheTask("registration", context, workerParameters) {

    lateinit var fcmTokenStore: FcmMessageHandler
    lateinit var registrationManager: RegistrationManager

    override fun perform(): Single<Result> {
        val core = ServiceLocator.get<AppComponent>()
                ?: throw ComponentNotFoundException("core")
        core.inject(this)
        // register runs synchronously inside perform, and the task reports success whenever it
        // returns. Any exception escapes perform instead of becoming a retry here.
        registrationManager.register()
        return Single.just(Result.success())
    }
}
