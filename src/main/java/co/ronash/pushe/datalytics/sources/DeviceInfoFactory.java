package co.ronash.pushe.datalytics.sources;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.utils.DeviceInfo;

/**
 * Supplies a ConstantDataSource built from one DeviceInfo fetched on each get() call.
 */
public final class DeviceInfoFactory implements Factory<ConstantDataSource> {
    private final Provider<DeviceInfo> deviceUtilsProvider;

    public DeviceInfoFactory(Provider<DeviceInfo> deviceUtilsProvider) {
        this.deviceUtilsProvider = deviceUtilsProvider;
    }

    @Override public final ConstantDataSource get() {
        return new ConstantDataSource(deviceUtilsProvider.get());
    }

}
