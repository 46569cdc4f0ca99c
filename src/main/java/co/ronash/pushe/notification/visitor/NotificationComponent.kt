/*
 * Declares what the notification dependency graph injects and exposes. The build task, the action
 * service and the web view and popup dialog activities receive their dependencies through the
 * inject methods. The read-only properties hand out the shared notification objects directly to
 * code that holds the component.
 */
package co.ronash.pushe.notification.visitor

import co.ronash.pushe.PusheLifecycle
import co.ronash.pushe.internal.ComponentTag
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.notification.NotificationActionService
import co.ronash.pushe.notification.NotificationAppInstaller
import co.ronash.pushe.notification.NotificationController
import co.ronash.pushe.notification.NotificationCore
import co.ronash.pushe.notification.NotificationImage
import co.ronash.pushe.notification.messages.MessageReceiver
import co.ronash.pushe.notification.tasks.NotificationBuildTask
import co.ronash.pushe.notification.ui.PopupDialogActivity
import co.ronash.pushe.notification.ui.WebViewActivity

internal interface NotificationComponent : ComponentTag {
    fun inject(notificationTask: NotificationBuildTask)
    fun inject(actionService: NotificationActionService)
    fun inject(activity: WebViewActivity)
    fun inject(activity: PopupDialogActivity)

    val moshi: MoshiProvider
    val messageReceiver: MessageReceiver
    val notificationController: NotificationController
    val notificationAppInstaller: NotificationAppInstaller
    val notificationCore: NotificationCore
    val notificationImage: NotificationImage
    val lifecycle: PusheLifecycle
    /**
     * The name is fully qualified because it refers to a different NotificationComponent type in
     * the notification package, not to this interface.
     */
    val notificationComponent: co.ronash.pushe.notification.NotificationComponent
}
