package co.ronash.pushe.notification

/**
 * Names shared by the notification builder, the action service and the scheduled receiver.
 */
internal object NotificationConstants {
    const val DEFAULT_CHANNEL_ID = "pushe_default"
    const val EXTRA_NOTIFICATION = "notification"
    const val EXTRA_ACTION = "action"
    const val EXTRA_BUTTON_ID = "button_id"
    const val ACTION_CLICKED = "clicked"
    const val ACTION_DISMISSED = "dismissed"
}
