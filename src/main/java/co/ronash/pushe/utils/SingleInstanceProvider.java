package co.ronash.pushe.utils;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Gives a module's component one PackageInfoReader, built on the first get from the context.
 */
public final class SingleInstanceProvider implements Factory<PackageInfoReader> {
    private final Provider<Context> contextProvider;

    private SingleInstanceProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static Provider<PackageInfoReader> create(Provider<Context> contextProvider) {
        return DoubleCheck.provider(new SingleInstanceProvider(contextProvider));
    }

    @Override
    public final PackageInfoReader get() {
        return new PackageInfoReader(contextProvider.get());
    }
}
