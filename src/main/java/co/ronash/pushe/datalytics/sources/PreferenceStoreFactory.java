/*
 * Supplies SessionStore objects, the session source DatalyticsFactory consumes, from a
 * PackageInfoReader and a SharedPreferences handle.
 */
package co.ronash.pushe.datalytics.sources;

import dagger.internal.Factory;
import android.content.SharedPreferences;
import javax.inject.Provider;
import co.ronash.pushe.utils.PackageInfoReader;

/**
 * Produces an SessionStore from a PackageInfoReader and the SharedPreferences its provider
 * returns, both read on every get().
 */
public final class PreferenceStoreFactory implements Factory<SessionStore> {
    private final Provider<PackageInfoReader> packageInfoReaderProvider;
    /**
     * Android SharedPreferences, a different type from the PreferenceStore used by SessionFactory
     * and DatalyticsFactory.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public PreferenceStoreFactory(Provider<PackageInfoReader> packageInfoReaderProvider, Provider<SharedPreferences> preferencesProvider) {
        this.packageInfoReaderProvider = packageInfoReaderProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * PackageInfoReader is requested before SharedPreferences because Java evaluates arguments
     * left to right.
     */
    @Override public final SessionStore get() {
        return new SessionStore(packageInfoReaderProvider.get(), preferencesProvider.get());
    }

}
