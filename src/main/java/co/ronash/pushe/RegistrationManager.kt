package co.ronash.pushe

import android.content.Context
import co.ronash.pushe.internal.task.TaskScheduler
import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.messaging.fcm.FcmMessageHandler
import co.ronash.pushe.utils.AppUtils
import co.ronash.pushe.utils.DeviceInfo
import co.ronash.pushe.utils.PackageInfoReader
import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * Registers this install with the server.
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
                                   private val rxPreferences: RxSharedPreferences)
