package co.ronash.pushe.datalytics.sources;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.datalytics.collector.PublicIpRetriever;
import co.ronash.pushe.utils.DeviceUtils;
import co.ronash.pushe.utils.LocationProvider;

/**
 * Builds a FloatingDataSource from a DeviceUtils, a PublicIpRetriever and a LocationProvider, in
 * that order.
 */
public final class FloatingDataSourceFactory implements Factory<FloatingDataSource> {
    private final Provider<DeviceUtils> deviceUtilsProvider;
    private final Provider<PublicIpRetriever> publicIpRetrieverProvider;
    private final Provider<LocationProvider> locationProviderProvider;

    public FloatingDataSourceFactory(Provider<DeviceUtils> deviceUtilsProvider, Provider<PublicIpRetriever> publicIpRetrieverProvider, Provider<LocationProvider> locationProviderProvider) {
        this.deviceUtilsProvider = deviceUtilsProvider;
        this.publicIpRetrieverProvider = publicIpRetrieverProvider;
        this.locationProviderProvider = locationProviderProvider;
    }

    @Override public final FloatingDataSource get() {
        return new FloatingDataSource(deviceUtilsProvider.get(), publicIpRetrieverProvider.get(), locationProviderProvider.get());
    }

}
