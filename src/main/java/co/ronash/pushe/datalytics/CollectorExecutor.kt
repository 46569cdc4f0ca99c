/*
 * collect turns a collectable into a stream of upstream messages. collectAndSend sends each
 * message at the given priority as it is emitted, and completes when the stream does. A source
 * returns a single value, an optional value made into zero or one message, a list made into one
 * message per item, or its own Rx stream.
 */
package co.ronash.pushe.datalytics

import co.ronash.pushe.datalytics.sources.ConstantDataSource
import co.ronash.pushe.datalytics.sources.EventCollector
import co.ronash.pushe.datalytics.sources.FloatingDataSource
import co.ronash.pushe.datalytics.sources.InstalledAppsCollector
import co.ronash.pushe.datalytics.sources.ProfileCollector
import co.ronash.pushe.datalytics.sources.SessionStore
import co.ronash.pushe.datalytics.sources.TelephonyInfo
import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.messaging.SendPriority
import co.ronash.pushe.messaging.UpstreamMessage
import co.ronash.pushe.utils.PreferenceStore
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Collects a collectable through its source and sends what it gives upstream. A source that may
 * not read its data (permission not granted) gives nothing, and nothing is sent.
 */
internal class CollectorExecutor(private val postOffice: PostOffice,
                                 private val appListCollector: InstalledAppsCollector,
                                 private val sessionStore: SessionStore,
                                 private val telephonyInfo: TelephonyInfo,
                                 private val constantDataSource: ConstantDataSource,
                                 private val floatingDataSource: FloatingDataSource,
                                 private val profileCollector: ProfileCollector,
                                 private val eventCollector: EventCollector,
                                 private val preferenceStore: PreferenceStore) {

    /**
     * fromCallable defers each read until subscription, so building the Observable reads nothing.
     */
    fun collect(collectable: Collectable): Observable<out UpstreamMessage> = when (collectable) {
        Collectable.ConstantData -> Observable.fromCallable { constantDataSource.getConstantData() }
        Collectable.VariableData -> Observable.fromCallable { profileCollector.getVariableData() }
        Collectable.FloatingData -> floatingDataSource.getFloatingData().toObservable()
        // listOfNotNull turns a null result into an empty list, so the stream completes with no
        // message; a value gives exactly one message. The AppIsHidden branch works the same way.
        Collectable.CellInfo -> Observable.fromCallable { listOfNotNull(telephonyInfo.getCellInfo()) }.flatMapIterable { it }
        Collectable.WifiList -> eventCollector.getWifiList()
        // One message per installed-app entry. An empty list sends nothing.
        Collectable.AppList -> Observable.fromCallable { appListCollector.getInstalledApps() }.flatMapIterable { it }
        Collectable.AppIsHidden -> Observable.fromCallable { listOfNotNull(sessionStore.getHiddenAppChange()) }.flatMapIterable { it }
    }

    /**
     * ignoreElements drops the messages after doOnNext has sent them, and a source error ends the
     * Completable with that error after the earlier sends. Example: three apps send three
     * messages, then the Completable completes.
     */
    fun collectAndSend(collectable: Collectable, sendPriority: SendPriority): Completable =
            collect(collectable)
                    .doOnNext { postOffice.send(it, sendPriority) }
                    .ignoreElements()
}
