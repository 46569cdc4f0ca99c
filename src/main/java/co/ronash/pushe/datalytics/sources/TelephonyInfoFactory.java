/*
 * Makes TelephonyInfo objects from a Context and an Android TelephonyManager taken from providers;
 * DatalyticsFactory can use it for its TelephonyInfo input.
 */
package co.ronash.pushe.datalytics.sources;

import dagger.internal.Factory;
import android.content.Context;
import android.telephony.TelephonyManager;
import javax.inject.Provider;

public final class TelephonyInfoFactory implements Factory<TelephonyInfo> {
    private final Provider<Context> contextProvider;
    private final Provider<TelephonyManager> telephonyManagerProvider;

    public TelephonyInfoFactory(Provider<Context> contextProvider, Provider<TelephonyManager> telephonyManagerProvider) {
        this.contextProvider = contextProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
    }

    /**
     * Each call queries the Context provider, then the TelephonyManager provider, and returns a
     * new TelephonyInfo.
     */
    @Override public final TelephonyInfo get() {
        return new TelephonyInfo(contextProvider.get(), telephonyManagerProvider.get());
    }

}
