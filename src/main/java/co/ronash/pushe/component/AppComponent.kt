/*
 * Declares the component interface through which other modules reach the core's shared objects,
 * each through its own getter. It extends ComponentTag, and it offers inject overloads for the
 * registration task, the upstream sender task and the FCM service, with the argument type choosing
 * the overload. Callers depend only on these signatures, so adding or renaming a getter changes
 * every user of the component.
 */
package co.ronash.pushe.component

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import co.ronash.pushe.CustomIdHolder
import co.ronash.pushe.DebugCommands
import co.ronash.pushe.PusheConfig
import co.ronash.pushe.PusheLifecycle
import co.ronash.pushe.RegistrationManager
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
 * The core's objects, for the other modules' components and the services and tasks the host creates.
 */
internal interface AppComponent : ComponentTag {
    fun getPusheConfig(): PusheConfig
    fun getLifecycle(): PusheLifecycle
    fun getFcmClient(): FcmClient
    fun getDeviceInfo(): DeviceInfo
    fun getLocationProvider(): LocationProvider
    fun getPreferenceStore(): PreferenceStore
    fun getMoshiProvider(): MoshiProvider
    fun getHttpClient(): HttpClient
    fun getDeviceUtils(): DeviceUtils
    fun getContext(): Context
    fun getPostOffice(): PostOffice
    fun getMessageStore(): MessageStore
    fun getMessageSender(): MessageSender
    fun getDispatcher(): Dispatcher
    fun getCustomIdHolder(): CustomIdHolder
    fun getAppUtils(): AppUtils
    fun getTaskScheduler(): TaskScheduler
    fun getDebugCommands(): DebugCommands
    fun getConfigReader(): ConfigReader
    /**
     * The return type is nullable because a telephony service lookup may yield nothing, as
     * ServiceModule.getTelephonyManager shows with its safe cast.
     */
    fun getTelephonyManager(): TelephonyManager?
    fun getRegistrationManager(): RegistrationManager
    /**
     * Plain SharedPreferences and the reactive RxSharedPreferences are both exposed;
     * ServiceModule.toRxPreferences shows how a reactive wrapper is created from a plain store.
     */
    fun getPreferences(): SharedPreferences
    fun getRxPreferences(): RxSharedPreferences
    /**
     * Objects the host instantiates itself cannot receive constructor arguments, so they are
     * handed to these overloads instead.
     */
    fun inject(task: RegistrationTask)
    fun inject(task: UpstreamSenderTask)
    fun inject(service: FcmService)
}
