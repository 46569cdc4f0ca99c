package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.utils.PackageInfoReader;

public final class GoalUtilsFactory implements Factory<GoalUtils> {
    private final Provider<PackageInfoReader> utilsProvider;

    public GoalUtilsFactory(Provider<PackageInfoReader> utilsProvider) {
        this.utilsProvider = utilsProvider;
    }

    /**
     * Each call builds a new GoalUtils from whatever PackageInfoReader the provider returns.
     */
    @Override public final GoalUtils get() {
        return new GoalUtils(utilsProvider.get());
    }

}
