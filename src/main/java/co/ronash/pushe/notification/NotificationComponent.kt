/*
 * Bundles the notification controller and image downloader under ComponentMarker and declares no
 * members of its own.
 */
package co.ronash.pushe.notification

import co.ronash.pushe.internal.ComponentMarker
import co.ronash.pushe.notification.media.ImageDownloader

internal class NotificationComponent(private val notificationController: NotificationController,
                                     private val imageDownloader: ImageDownloader): ComponentMarker {
}
