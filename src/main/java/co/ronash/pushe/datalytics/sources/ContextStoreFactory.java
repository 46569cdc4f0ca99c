/*
 * Yields InstalledAppsCollector instances built from an Android Context and a PackageInfoReader.
 */
package co.ronash.pushe.datalytics.sources;

import dagger.internal.Factory;
import android.content.Context;
import javax.inject.Provider;
import co.ronash.pushe.utils.PackageInfoReader;

public final class ContextStoreFactory implements Factory<InstalledAppsCollector> {
    private final Provider<Context> contextProvider;
    private final Provider<PackageInfoReader> packageInfoReaderProvider;

    public ContextStoreFactory(Provider<Context> contextProvider, Provider<PackageInfoReader> packageInfoReaderProvider) {
        this.contextProvider = contextProvider;
        this.packageInfoReaderProvider = packageInfoReaderProvider;
    }

    /**
     * Every call constructs a new collector, asking the Context provider first and then the
     * PackageInfoReader provider; DatalyticsFactory can take this factory as its
     * InstalledAppsCollector provider.
     */
    @Override public final InstalledAppsCollector get() {
        return new InstalledAppsCollector(contextProvider.get(), packageInfoReaderProvider.get());
    }

}
