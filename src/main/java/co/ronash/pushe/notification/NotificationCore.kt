/*
 * Holds the context, notification preferences, post office and Moshi provider as private
 * constructor fields under the Marker interface, and declares no members of its own.
 */
package co.ronash.pushe.notification

import android.content.Context
import co.ronash.pushe.internal.Marker
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.messaging.PostOffice

internal class NotificationCore(private val context: Context,
                                private val notificationSettings: NotificationPreferences,
                                private val postOffice: PostOffice,
                                private val moshi: MoshiProvider) : Marker {

}
