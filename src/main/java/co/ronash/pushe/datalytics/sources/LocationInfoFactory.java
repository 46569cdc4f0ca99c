/*
 * Builds EventCollector instances from a Context, a LocationProvider and a DeviceUtils, all taken
 * from providers at request time.
 */
package co.ronash.pushe.datalytics.sources;

import dagger.internal.Factory;
import android.content.Context;
import javax.inject.Provider;
import co.ronash.pushe.utils.DeviceUtils;
import co.ronash.pushe.utils.LocationProvider;

public final class LocationInfoFactory implements Factory<EventCollector> {
    private final Provider<Context> contextProvider;
    /**
     * The injection Provider that hands out LocationProvider objects, distinct from the
     * LocationProvider it yields.
     */
    private final Provider<LocationProvider> locationProviderProvider;
    private final Provider<DeviceUtils> deviceUtilsProvider;

    public LocationInfoFactory(Provider<Context> contextProvider, Provider<LocationProvider> locationProviderProvider, Provider<DeviceUtils> deviceUtilsProvider) {
        this.contextProvider = contextProvider;
        this.locationProviderProvider = locationProviderProvider;
        this.deviceUtilsProvider = deviceUtilsProvider;
    }

    /**
     * Providers are invoked in argument order, and the result is a new EventCollector on every
     * call.
     */
    @Override public final EventCollector get() {
        return new EventCollector(contextProvider.get(), locationProviderProvider.get(), deviceUtilsProvider.get());
    }

}
