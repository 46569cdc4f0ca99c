/*
 * Constructs ProfileCollector instances from a Context, a TelephonyManager, a DeviceInfo and a
 * PackageInfoReader. It shares the Context and TelephonyManager inputs with TelephonyInfoFactory
 * and the DeviceInfo input with DeviceInfoFactory, so the same device services can back several
 * data sources.
 */
package co.ronash.pushe.datalytics.sources;

import dagger.internal.Factory;
import android.content.Context;
import android.telephony.TelephonyManager;
import javax.inject.Provider;
import co.ronash.pushe.utils.DeviceInfo;
import co.ronash.pushe.utils.PackageInfoReader;

public final class SimInfoFactory implements Factory<ProfileCollector> {
    private final Provider<Context> contextProvider;
    private final Provider<TelephonyManager> telephonyManagerProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<PackageInfoReader> packageInfoReaderProvider;

    public SimInfoFactory(Provider<Context> contextProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<PackageInfoReader> packageInfoReaderProvider) {
        this.contextProvider = contextProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.packageInfoReaderProvider = packageInfoReaderProvider;
    }

    /**
     * Calls the four providers in argument order and returns a new ProfileCollector each time;
     * nothing is retained.
     */
    @Override public final ProfileCollector get() {
        return new ProfileCollector(contextProvider.get(), telephonyManagerProvider.get(), deviceInfoProvider.get(), packageInfoReaderProvider.get());
    }

}
