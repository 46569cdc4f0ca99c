package co.ronash.pushe.datalytics.sources;

import dagger.internal.Factory;
import android.content.SharedPreferences;
import javax.inject.Provider;
import co.ronash.pushe.utils.PackageInfoReader;

/**
 * Produces an AppIsHiddenCollector from a PackageInfoReader and the SharedPreferences its provider
 * returns, both read on every get().
 */
public final class AppIsHiddenCollectorFactory implements Factory<AppIsHiddenCollector> {
    private final Provider<PackageInfoReader> packageInfoReaderProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public AppIsHiddenCollectorFactory(Provider<PackageInfoReader> packageInfoReaderProvider, Provider<SharedPreferences> preferencesProvider) {
        this.packageInfoReaderProvider = packageInfoReaderProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override public final AppIsHiddenCollector get() {
        return new AppIsHiddenCollector(packageInfoReaderProvider.get(), preferencesProvider.get());
    }

}
