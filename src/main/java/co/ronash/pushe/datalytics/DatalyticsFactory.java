/*
 * Wires together a CollectorExecutor from a PostOffice, a PreferenceStore and seven data sources:
 * InstalledAppsCollector, SessionStore, TelephonyInfo, ConstantDataSource, FloatingDataSource,
 * ProfileCollector and EventCollector. Every one of those seven sources has a factory in the
 * sources package (for example ContextStoreFactory yields InstalledAppsCollector and
 * LocationInfoFactory yields EventCollector), and those factories are Providers, so they can fill
 * the matching parameters. When they are wired in, one get() here also builds a fresh instance of
 * each source.
 */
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
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<TelephonyInfo> telephonyInfoProvider;
    private final Provider<ConstantDataSource> constantDataSourceProvider;
    private final Provider<FloatingDataSource> floatingDataSourceProvider;
    private final Provider<ProfileCollector> profileCollectorProvider;
    private final Provider<EventCollector> eventCollectorProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;

    /**
     * All nine provider types differ, so the compiler rejects any argument passed in the wrong
     * position.
     */
    public DatalyticsFactory(Provider<PostOffice> postOfficeProvider, Provider<InstalledAppsCollector> installedAppsCollectorProvider, Provider<SessionStore> sessionStoreProvider, Provider<TelephonyInfo> telephonyInfoProvider, Provider<ConstantDataSource> constantDataSourceProvider, Provider<FloatingDataSource> floatingDataSourceProvider, Provider<ProfileCollector> profileCollectorProvider, Provider<EventCollector> eventCollectorProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        this.postOfficeProvider = postOfficeProvider;
        this.installedAppsCollectorProvider = installedAppsCollectorProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.telephonyInfoProvider = telephonyInfoProvider;
        this.constantDataSourceProvider = constantDataSourceProvider;
        this.floatingDataSourceProvider = floatingDataSourceProvider;
        this.profileCollectorProvider = profileCollectorProvider;
        this.eventCollectorProvider = eventCollectorProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    /**
     * The nine provider calls happen in argument order; a failure in any one, such as from a
     * source's constructor, aborts the rest and no executor is built.
     */
    @Override public final CollectorExecutor get() {
        return new CollectorExecutor(postOfficeProvider.get(), installedAppsCollectorProvider.get(), sessionStoreProvider.get(), telephonyInfoProvider.get(), constantDataSourceProvider.get(), floatingDataSourceProvider.get(), profileCollectorProvider.get(), eventCollectorProvider.get(), preferenceStoreProvider.get());
    }

}
