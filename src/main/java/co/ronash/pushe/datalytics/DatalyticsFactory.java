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

public final class DatalyticsFactory implements Factory<CollectorExecutor> {
    private final Provider<PostOffice> postOfficeProvider;
    private final Provider<InstalledAppsCollector> installedAppsCollectorProvider;
    private final Provider<SessionStore> appIsHiddenCollectorProvider;
    private final Provider<TelephonyInfo> telephonyInfoProvider;
    private final Provider<ConstantDataSource> constantDataSourceProvider;
    private final Provider<FloatingDataSource> floatingDataSourceProvider;
    private final Provider<ProfileCollector> profileCollectorProvider;
    private final Provider<EventCollector> wifiListCollectorProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;

    public DatalyticsFactory(Provider<PostOffice> postOfficeProvider, Provider<InstalledAppsCollector> installedAppsCollectorProvider, Provider<SessionStore> appIsHiddenCollectorProvider, Provider<TelephonyInfo> telephonyInfoProvider, Provider<ConstantDataSource> constantDataSourceProvider, Provider<FloatingDataSource> floatingDataSourceProvider, Provider<ProfileCollector> profileCollectorProvider, Provider<EventCollector> wifiListCollectorProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        this.postOfficeProvider = postOfficeProvider;
        this.installedAppsCollectorProvider = installedAppsCollectorProvider;
        this.appIsHiddenCollectorProvider = appIsHiddenCollectorProvider;
        this.telephonyInfoProvider = telephonyInfoProvider;
        this.constantDataSourceProvider = constantDataSourceProvider;
        this.floatingDataSourceProvider = floatingDataSourceProvider;
        this.profileCollectorProvider = profileCollectorProvider;
        this.wifiListCollectorProvider = wifiListCollectorProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    /**
     * Every call builds a new executor and asks all nine providers again; arguments follow the
     * CollectorExecutor constructor order.
     */
    @Override public final CollectorExecutor get() {
        return new CollectorExecutor(postOfficeProvider.get(), installedAppsCollectorProvider.get(), appIsHiddenCollectorProvider.get(), telephonyInfoProvider.get(), constantDataSourceProvider.get(), floatingDataSourceProvider.get(), profileCollectorProvider.get(), wifiListCollectorProvider.get(), preferenceStoreProvider.get());
    }

}
