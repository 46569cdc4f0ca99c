/*
 * Constructs SessionFlow objects from six collaborators: a ClickThrottle, PostOffice,
 * ConfigReader, PackageInfoReader, RxSharedPreferences and PreferenceStore. Each get() pulls one
 * instance from every provider and passes them to the SessionFlow constructor in that order, so
 * the providers stored here must line up with the constructor's parameter list.
 */
package co.ronash.pushe.analytics.session;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.analytics.util.ClickThrottle;
import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.utils.PackageInfoReader;
import co.ronash.pushe.utils.PreferenceStore;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class SessionFactory implements Factory<SessionFlow> {
    /**
     * Can be fed by AnalyticsStateFactory, whose get() returns a new ClickThrottle on each call.
     */
    private final Provider<ClickThrottle> clickThrottleProvider;
    private final Provider<PostOffice> postOfficeProvider;
    private final Provider<ConfigReader> configReaderProvider;
    private final Provider<PackageInfoReader> packageInfoReaderProvider;
    private final Provider<RxSharedPreferences> rxPreferencesProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;

    public SessionFactory(Provider<ClickThrottle> clickThrottleProvider, Provider<PostOffice> postOfficeProvider, Provider<ConfigReader> configReaderProvider, Provider<PackageInfoReader> packageInfoReaderProvider, Provider<RxSharedPreferences> rxPreferencesProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        this.clickThrottleProvider = clickThrottleProvider;
        this.postOfficeProvider = postOfficeProvider;
        this.configReaderProvider = configReaderProvider;
        this.packageInfoReaderProvider = packageInfoReaderProvider;
        this.rxPreferencesProvider = rxPreferencesProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    /**
     * Providers are called left to right as Java evaluates arguments; an exception from one stops
     * the rest and no SessionFlow is returned.
     */
    @Override public final SessionFlow get() {
        return new SessionFlow(clickThrottleProvider.get(), postOfficeProvider.get(), configReaderProvider.get(), packageInfoReaderProvider.get(), rxPreferencesProvider.get(), preferenceStoreProvider.get());
    }

}
