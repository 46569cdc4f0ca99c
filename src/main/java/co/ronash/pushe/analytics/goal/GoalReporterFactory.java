/*
 * Supplies GoalReporter instances for dependency injection, pulling a Context, a MoshiProvider and
 * a GoalUtils from their providers each time one is requested.
 */
package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import android.content.Context;
import javax.inject.Provider;
import co.ronash.pushe.internal.MoshiProvider;

public final class GoalReporterFactory implements Factory<GoalReporter> {
    private final Provider<Context> contextProvider;
    private final Provider<MoshiProvider> moshiProvider;
    private final Provider<GoalUtils> goalUtilsProvider;

    public GoalReporterFactory(Provider<Context> contextProvider, Provider<MoshiProvider> moshiProvider, Provider<GoalUtils> goalUtilsProvider) {
        this.contextProvider = contextProvider;
        this.moshiProvider = moshiProvider;
        this.goalUtilsProvider = goalUtilsProvider;
    }

    /**
     * Each call asks every provider once, in constructor-argument order, and builds a new
     * GoalReporter; nothing is cached here.
     */
    @Override public final GoalReporter get() {
        return new GoalReporter(contextProvider.get(), moshiProvider.get(), goalUtilsProvider.get());
    }

}
