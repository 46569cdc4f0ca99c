package co.ronash.pushe.notification

import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.utils.PackageInfoReader
import co.ronash.pushe.utils.PreferenceStore
import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * Held by the notification component for its controller; declares nothing beyond its private
 * constructor properties.
 */
internal class NotificationImage(private val packageInfoReader: PackageInfoReader,
                                 private val moshi: MoshiProvider,
                                 private val rxPreferences: RxSharedPreferences,
                                 private val preferenceStore: PreferenceStore)
