/*
 * Keeps this install registered under its current FCM token. listen must run first. It signals
 * registration at once when the stored token is the current one, schedules a registration task for
 * each new token and handles the server's responses. register sends the token together with app
 * and device details. A successful response stores the token, signals registration and cancels the
 * task; a failed one reschedules the task after a backoff delay.
 */
package co.ronash.pushe

import android.content.Context
import co.ronash.pushe.internal.task.TaskScheduler
import co.ronash.pushe.messages.upstream.RegistrationMessage
import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.messaging.ResponseMessage
import co.ronash.pushe.messaging.ResponseMessageQueue
import co.ronash.pushe.messaging.SendPriority
import co.ronash.pushe.messaging.fcm.FcmMessageHandler
import co.ronash.pushe.tasks.RegistrationTaskDescriptor
import co.ronash.pushe.utils.AppUtils
import co.ronash.pushe.utils.DeviceInfo
import co.ronash.pushe.utils.PackageInfoReader
import co.ronash.pushe.utils.log.NoLog
import co.ronash.pushe.utils.subscribeLogged
import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * Registers this install with the server: each new FCM token schedules RegistrationTask, which
 * sends the registration message upstream; the server's answer (type 10) marks the install
 * registered, or schedules the task again after the descriptor's backoff delay.
 */
internal class RegistrationManager(private val context: Context,
                                   private val postOffice: PostOffice,
                                   private val fcmMessageHandler: FcmMessageHandler,
                                   private val deviceInfo: DeviceInfo,
                                   private val appUtils: AppUtils,
                                   private val pusheLifecycle: PusheLifecycle,
                                   private val serviceManager: ServiceManager,
                                   private val taskScheduler: TaskScheduler,
                                   private val packageInfoReader: PackageInfoReader,
                                   rxPreferences: RxSharedPreferences) {

    /** The token the server accepted; registration holds while it is the current token. */
    private val registeredToken = rxPreferences.getString("registered_token", "")

    fun listen() {
        // An empty stored token means no registration ever succeeded, so the check needs a
        // non-empty token that equals the current one.
        if (registeredToken.get().isNotEmpty() && registeredToken.get() == fcmMessageHandler.token) {
            pusheLifecycle.signalRegistered()
        }
        // Empty tokens and the token already registered are dropped, and a repeated token passes
        // only once. For example, with nothing registered, the changes "", "a", "a", "b" schedule
        // two tasks.
        fcmMessageHandler.tokenChanges
                .filter { it.isNotEmpty() && it != registeredToken.get() }
                .distinctUntilChanged()
                .subscribeLogged(arrayOf("Registration")) { scheduleRegistration() }
        postOffice.listen(ResponseMessageQueue(1)) { onResponse(it) }
    }

    fun scheduleRegistration() {
        taskScheduler.scheduleTask(RegistrationTaskDescriptor())
    }

    /**
     * The token is read when the message is sent, not when the task was scheduled.
     */
    fun register() {
        postOffice.send(RegistrationMessage(
                token = fcmMessageHandler.token,
                appVersion = packageInfoReader.getVersionName(),
                appVersionCode = packageInfoReader.getVersionCode(),
                deviceModel = DeviceInfo.model,
                osVersion = DeviceInfo.osVersion,
                installer = packageInfoReader.getInstallerPackageName()
        ), SendPriority.IMMEDIATE)
    }

    private fun onResponse(response: ResponseMessage) {
        if (response.status == ResponseMessage.Status.SUCCESS) {
            NoLog.withTags("Registration").info("Registration successful")
            // Stores the token that is current when the response arrives, then cancels any pending
            // retry so that no second registration runs.
            registeredToken.set(fcmMessageHandler.token)
            pusheLifecycle.signalRegistered()
            taskScheduler.cancelTask(RegistrationTaskDescriptor())
        } else {
            val descriptor = RegistrationTaskDescriptor()
            // The descriptor gets the post office's config before it is asked for its backoff
            // delay.
            descriptor.pusheConfig = postOffice.pusheConfig
            // A null delay leaves the failure with no retry.
            val delay = descriptor.getBackoffDelay() ?: return
            NoLog.withTags("Registration").warn("Registration failed, retrying in ${delay.describe()}: ${response.error}")
            taskScheduler.schedule(descriptor, delay)
        }
    }
}
