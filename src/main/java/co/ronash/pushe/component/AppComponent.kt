package co.ronash.pushe.component

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import co.ronash.pushe.CustomIdHolder
import co.ronash.pushe.DebugCommands
import co.ronash.pushe.PusheConfig
import co.ronash.pushe.PusheLifecycle
import co.ronash.pushe.Settings
import co.ronash.pushe.internal.ComponentTag
import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.internal.task.TaskScheduler
import co.ronash.pushe.messages.Dispatcher
import co.ronash.pushe.messaging.MessageSender
import co.ronash.pushe.messaging.MessageStore
import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.messaging.fcm.FcmClient
import co.ronash.pushe.messaging.fcm.FcmService
import co.ronash.pushe.tasks.RegistrationTask
import co.ronash.pushe.tasks.UpstreamSenderTask
import co.ronash.pushe.utils.AppUtils
import co.ronash.pushe.utils.DeviceInfo
import co.ronash.pushe.utils.DeviceUtils
import co.ronash.pushe.utils.HttpClient
import co.ronash.pushe.utils.LocationProvider
import co.ronash.pushe.utils.PreferenceStore
import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * Accessor names do not match their return types, so choose an accessor by the type it returns,
 * not by its name.
 */
interface AppComponent : ComponentTag {
    fun pusheConfig(): PusheConfig
    fun lifecycle(): PusheLifecycle
    fun fcmManager(): FcmClient
    fun utils(): DeviceInfo
    fun appInfo(): LocationProvider
    fun serializer(): PreferenceStore
    fun dataStore(): MoshiProvider
    fun systemInfo(): HttpClient
    fun timeProvider(): DeviceUtils
    fun context(): Context
    fun postOffice(): PostOffice
    fun messageStore(): MessageStore
    fun messagingManager(): MessageSender
    fun messageQueue(): Dispatcher
    fun registration(): CustomIdHolder
    fun deviceInfo(): AppUtils
    fun taskScheduler(): TaskScheduler
    fun debugCommands(): DebugCommands
    fun remoteConfig(): ConfigReader
    fun telephonyManager(): TelephonyManager
    fun settings(): Settings
    fun preferences(): SharedPreferences
    fun rxPreferences(): RxSharedPreferences
    /**
     * These methods fill the dependencies of an instance that was created outside this component,
     * such as a task or service.
     */
    fun injectRegistrationTask(task: RegistrationTask)
    fun injectUpstreamSenderTask(task: UpstreamSenderTask)
    fun injectFcmService(service: FcmService)
}
