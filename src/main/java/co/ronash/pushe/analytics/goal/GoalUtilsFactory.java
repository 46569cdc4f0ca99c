/*
 * Creates a GoalUtils around a PackageInfoReader taken from its provider.
 */
package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.utils.PackageInfoReader;

public final class GoalUtilsFactory implements Factory<GoalUtils> {
    private final Provider<PackageInfoReader> packageInfoReaderProvider;

    public GoalUtilsFactory(Provider<PackageInfoReader> packageInfoReaderProvider) {
        this.packageInfoReaderProvider = packageInfoReaderProvider;
    }

    /**
     * A fresh GoalUtils results from every call; this factory keeps no instance between calls.
     */
    @Override public final GoalUtils get() {
        return new GoalUtils(packageInfoReaderProvider.get());
    }

}
