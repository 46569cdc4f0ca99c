package co.ronash.pushe.notification.visitor

import co.ronash.pushe.PusheLifecycle
import co.ronash.pushe.internal.ComponentTag
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.notification.NotificationActionService
import co.ronash.pushe.notification.NotificationAppInstaller
import co.ronash.pushe.notification.NotificationController
import co.ronash.pushe.notification.NotificationCore
import co.ronash.pushe.notification.NotificationImage
import co.ronash.pushe.notification.NotificationSettings
import co.ronash.pushe.notification.messages.MessageComponent
import co.ronash.pushe.notification.tasks.NotificationBuildTask
import co.ronash.pushe.notification.ui.PopupDialogActivity
import co.ronash.pushe.notification.ui.WebViewActivity

interface NotificationComponent : ComponentTag {
    fun inject(notificationTask: NotificationBuildTask)
    fun inject(actionService: NotificationActionService)
    fun inject(activity: WebViewActivity)
    fun inject(activity: PopupDialogActivity)

    val messageComponent: MessageComponent
    val notificationConfig: NotificationImage
    val notificationHelper: NotificationCore
    val moshi: NotificationController
    val notificationSettings: NotificationSettings
    val appInstaller: NotificationAppInstaller
    val lifecycle: PusheLifecycle
    val internalComponent: MoshiProvider
}
