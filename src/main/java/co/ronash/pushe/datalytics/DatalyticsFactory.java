package co.ronash.pushe.datalytics;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.datalytics.sources.ConstantDataSource;
import co.ronash.pushe.datalytics.sources.EventCollector;
import co.ronash.pushe.datalytics.sources.FloatingDataSource;
import co.ronash.pushe.datalytics.sources.InstalledAppsCollector;
import co.ronash.pushe.datalytics.sources.ProfileCollector;
import co.ronash.pushe.datalytics.sources.SessionStore;
import co.ronash.pushe.datalytics.sources.TelephonyInfo;
import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.utils.PreferenceStore;

/**
 * Field names do not follow their types: batchProvider yields TelephonyInfo, senderProvider
 * ConstantDataSource, scheduleProvider FloatingDataSource, uploadProvider ProfileCollector and
 * retryProvider EventCollector.
 */
public final class DatalyticsFactory implements Factory<CollectorExecutor> {
    private final Provider<PostOffice> messengerProvider;
    private final Provider<InstalledAppsCollector> collectorProvider;
    private final Provider<SessionStore> cacheProvider;
    private final Provider<TelephonyInfo> batchProvider;
    private final Provider<ConstantDataSource> senderProvider;
    private final Provider<FloatingDataSource> scheduleProvider;
    private final Provider<ProfileCollector> uploadProvider;
    private final Provider<EventCollector> retryProvider;
    private final Provider<PreferenceStore> clockProvider;

    public DatalyticsFactory(Provider<PostOffice> messengerProvider, Provider<InstalledAppsCollector> collectorProvider, Provider<SessionStore> cacheProvider, Provider<TelephonyInfo> batchProvider, Provider<ConstantDataSource> senderProvider, Provider<FloatingDataSource> scheduleProvider, Provider<ProfileCollector> uploadProvider, Provider<EventCollector> retryProvider, Provider<PreferenceStore> clockProvider) {
        this.messengerProvider = messengerProvider;
        this.collectorProvider = collectorProvider;
        this.cacheProvider = cacheProvider;
        this.batchProvider = batchProvider;
        this.senderProvider = senderProvider;
        this.scheduleProvider = scheduleProvider;
        this.uploadProvider = uploadProvider;
        this.retryProvider = retryProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Every call builds a new executor and asks all nine providers again; arguments follow the
     * CollectorExecutor constructor order.
     */
    @Override public final CollectorExecutor get() {
        return new CollectorExecutor(messengerProvider.get(), collectorProvider.get(), cacheProvider.get(), batchProvider.get(), senderProvider.get(), scheduleProvider.get(), uploadProvider.get(), retryProvider.get(), clockProvider.get());
    }

}
