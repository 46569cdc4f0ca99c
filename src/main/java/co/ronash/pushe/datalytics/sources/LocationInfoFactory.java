package co.ronash.pushe.datalytics.sources;

import dagger.internal.Factory;
import android.content.Context;
import javax.inject.Provider;
import co.ronash.pushe.utils.DeviceUtils;
import co.ronash.pushe.utils.LocationProvider;

public final class LocationInfoFactory implements Factory<EventCollector> {
    private final Provider<Context> contextProvider;
    private final Provider<LocationProvider> prefsProvider;
    private final Provider<DeviceUtils> utilsProvider;

    public LocationInfoFactory(Provider<Context> contextProvider, Provider<LocationProvider> prefsProvider, Provider<DeviceUtils> utilsProvider) {
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.utilsProvider = utilsProvider;
    }

    /**
     * Arguments go Context, LocationProvider, then DeviceUtils, the reverse of
     * NetworkInfoFactory's DeviceUtils-first order; a new collector is made per call.
     */
    @Override public final EventCollector get() {
        return new EventCollector(contextProvider.get(), prefsProvider.get(), utilsProvider.get());
    }

}
