package co.ronash.pushe.datalytics.sources;

import dagger.internal.Factory;
import android.content.Context;
import android.telephony.TelephonyManager;
import javax.inject.Provider;
import co.ronash.pushe.utils.DeviceInfo;
import co.ronash.pushe.utils.PackageInfoReader;

/**
 * Yields a ProfileCollector from Context, TelephonyManager, DeviceInfo and PackageInfoReader.
 */
public final class SimInfoFactory implements Factory<ProfileCollector> {
    private final Provider<Context> contextProvider;
    private final Provider<TelephonyManager> telephonyProvider;
    private final Provider<DeviceInfo> deviceUtilsProvider;
    private final Provider<PackageInfoReader> utilsProvider;

    public SimInfoFactory(Provider<Context> contextProvider, Provider<TelephonyManager> telephonyProvider, Provider<DeviceInfo> deviceUtilsProvider, Provider<PackageInfoReader> utilsProvider) {
        this.contextProvider = contextProvider;
        this.telephonyProvider = telephonyProvider;
        this.deviceUtilsProvider = deviceUtilsProvider;
        this.utilsProvider = utilsProvider;
    }

    /**
     * All four providers are asked on each call in constructor order; only the providers are kept
     * between calls.
     */
    @Override public final ProfileCollector get() {
        return new ProfileCollector(contextProvider.get(), telephonyProvider.get(), deviceUtilsProvider.get(), utilsProvider.get());
    }

}
