package co.ronash.pushe.datalytics.sources;

import dagger.internal.Factory;
import android.content.SharedPreferences;
import javax.inject.Provider;
import co.ronash.pushe.utils.PackageInfoReader;

/**
 * Produces a SessionStore from a PackageInfoReader and the SharedPreferences its provider returns,
 * both read on every get().
 */
public final class PreferenceStoreFactory implements Factory<SessionStore> {
    private final Provider<PackageInfoReader> utilsProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public PreferenceStoreFactory(Provider<PackageInfoReader> utilsProvider, Provider<SharedPreferences> preferencesProvider) {
        this.utilsProvider = utilsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override public final SessionStore get() {
        return new SessionStore(utilsProvider.get(), preferencesProvider.get());
    }

}
