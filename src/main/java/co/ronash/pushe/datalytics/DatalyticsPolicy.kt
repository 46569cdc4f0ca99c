/*
 * Declares a component type whose ten private constructor properties hold the Android context,
 * preference store, config reader, collector executor, Moshi provider and five data-source
 * collectors. The class has no body.
 */
package co.ronash.pushe.datalytics

import android.content.Context
import co.ronash.pushe.datalytics.sources.ConstantDataSource
import co.ronash.pushe.datalytics.sources.TelephonyInfo
import co.ronash.pushe.datalytics.sources.FloatingDataSource
import co.ronash.pushe.datalytics.sources.InstalledAppsCollector
import co.ronash.pushe.datalytics.sources.ProfileCollector
import co.ronash.pushe.internal.ComponentMarker
import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.utils.PreferenceStore

/**
 * Because every dependency is a private val and no members exist, the class exposes only its
 * ComponentMarker type.
 */
internal class DatalyticsPolicy(
    private val context: Context,
    private val storageFactory: PreferenceStore,
    private val pusheConfig: ConfigReader,
    private val collectorExecutor: CollectorExecutor,
    private val moshi: MoshiProvider,
    private val appListCollector: InstalledAppsCollector,
    private val cellularInfoCollector: TelephonyInfo,
    private val constantDataCollector: ConstantDataSource,
    private val variableDataCollector: ProfileCollector,
    private val floatingDataCollector: FloatingDataSource
) : ComponentMarker
