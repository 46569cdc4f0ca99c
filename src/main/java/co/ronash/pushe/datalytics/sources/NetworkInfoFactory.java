/*
 * Serves FloatingDataSource instances for dependency injection, reading its three providers afresh
 * on each request and keeping no built object. The same LocationProvider type also feeds
 * LocationInfoFactory, so one injected location source can back both FloatingDataSource and
 * EventCollector.
 */
package co.ronash.pushe.datalytics.sources;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.datalytics.collector.ConfigRetriever;
import co.ronash.pushe.utils.DeviceUtils;
import co.ronash.pushe.utils.LocationProvider;

/**
 * Builds a FloatingDataSource from a DeviceUtils, a ConfigRetriever and a LocationProvider, in
 * that order.
 */
public final class NetworkInfoFactory implements Factory<FloatingDataSource> {
    private final Provider<DeviceUtils> deviceUtilsProvider;
    private final Provider<ConfigRetriever> configRetrieverProvider;
    private final Provider<LocationProvider> locationProviderProvider;

    public NetworkInfoFactory(Provider<DeviceUtils> deviceUtilsProvider, Provider<ConfigRetriever> configRetrieverProvider, Provider<LocationProvider> locationProviderProvider) {
        this.deviceUtilsProvider = deviceUtilsProvider;
        this.configRetrieverProvider = configRetrieverProvider;
        this.locationProviderProvider = locationProviderProvider;
    }

    /**
     * If any provider throws, the providers after it are not called and no FloatingDataSource
     * results.
     */
    @Override public final FloatingDataSource get() {
        return new FloatingDataSource(deviceUtilsProvider.get(), configRetrieverProvider.get(), locationProviderProvider.get());
    }

}
