package co.ronash.pushe.datalytics.sources;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.datalytics.collector.ConfigRetriever;
import co.ronash.pushe.utils.DeviceUtils;
import co.ronash.pushe.utils.LocationProvider;

/**
 * Builds a FloatingDataSource: networkProvider supplies a ConfigRetriever and prefsProvider a
 * LocationProvider, passed after DeviceUtils.
 */
public final class NetworkInfoFactory implements Factory<FloatingDataSource> {
    private final Provider<DeviceUtils> utilsProvider;
    private final Provider<ConfigRetriever> networkProvider;
    private final Provider<LocationProvider> prefsProvider;

    public NetworkInfoFactory(Provider<DeviceUtils> utilsProvider, Provider<ConfigRetriever> networkProvider, Provider<LocationProvider> prefsProvider) {
        this.utilsProvider = utilsProvider;
        this.networkProvider = networkProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override public final FloatingDataSource get() {
        return new FloatingDataSource(utilsProvider.get(), networkProvider.get(), prefsProvider.get());
    }

}
