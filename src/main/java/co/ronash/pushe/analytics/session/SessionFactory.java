package co.ronash.pushe.analytics.session;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.analytics.util.ClickThrottle;
import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.utils.PackageInfoReader;
import co.ronash.pushe.utils.PreferenceStore;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

/**
 * bucketProvider supplies the ClickThrottle, deviceProvider the ConfigReader and clockProvider the
 * PreferenceStore; wire by type, not by field name.
 */
public final class SessionFactory implements Factory<SessionFlow> {
    private final Provider<ClickThrottle> bucketProvider;
    private final Provider<PostOffice> messengerProvider;
    private final Provider<ConfigReader> deviceProvider;
    private final Provider<PackageInfoReader> utilsProvider;
    private final Provider<RxSharedPreferences> tokenProvider;
    private final Provider<PreferenceStore> clockProvider;

    public SessionFactory(Provider<ClickThrottle> bucketProvider, Provider<PostOffice> messengerProvider, Provider<ConfigReader> deviceProvider, Provider<PackageInfoReader> utilsProvider, Provider<RxSharedPreferences> tokenProvider, Provider<PreferenceStore> clockProvider) {
        this.bucketProvider = bucketProvider;
        this.messengerProvider = messengerProvider;
        this.deviceProvider = deviceProvider;
        this.utilsProvider = utilsProvider;
        this.tokenProvider = tokenProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Arguments go in by position; every type differs, so a swap fails to compile, but the order
     * must still follow SessionFlow's constructor.
     */
    @Override public final SessionFlow get() {
        return new SessionFlow(bucketProvider.get(), messengerProvider.get(), deviceProvider.get(), utilsProvider.get(), tokenProvider.get(), clockProvider.get());
    }

}
