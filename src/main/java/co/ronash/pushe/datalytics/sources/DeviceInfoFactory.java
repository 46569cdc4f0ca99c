/*
 * Creates ConstantDataSource instances that wrap a DeviceInfo from its provider.
 */
package co.ronash.pushe.datalytics.sources;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.utils.DeviceInfo;

public final class DeviceInfoFactory implements Factory<ConstantDataSource> {
    private final Provider<DeviceInfo> deviceInfoProvider;

    public DeviceInfoFactory(Provider<DeviceInfo> deviceInfoProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * No caching: each request builds another ConstantDataSource around whatever DeviceInfo the
     * provider returns.
     */
    @Override public final ConstantDataSource get() {
        return new ConstantDataSource(deviceInfoProvider.get());
    }

}
