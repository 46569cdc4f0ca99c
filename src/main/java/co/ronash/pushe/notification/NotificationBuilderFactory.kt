package co.ronash.pushe.notification

import android.content.Context
import co.ronash.pushe.notification.media.ImageDownloader
import co.ronash.pushe.notification.messages.downstream.NotificationMessage
import co.ronash.pushe.internal.MoshiProvider

/**
 *   Creates a [NotificationProcessor] for each notification message.
 *
 **/
internal class NotificationBuilderFactory(private val context: Context,
                                 private val notificationSettings: NotificationPreferences,
                                 private val errorHandler: NotificationErrorTracker,
                                 private val imageDownloader: ImageDownloader,
                                 private val moshi: MoshiProvider) {
    /**The helper function for creating a NotificationProcessor.

    @param [message] A NotificationMessage object.
    @return [NotificationProcessor] A processor for the given message.
     */
    fun create(message: NotificationMessage): NotificationProcessor =
            NotificationProcessor(message, context, notificationSettings, errorHandler, imageDownloader, moshi)
}
