package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import android.content.Context;
import javax.inject.Provider;
import co.ronash.pushe.internal.MoshiProvider;

/**
 * Builds a GoalReporter from Context, MoshiProvider and GoalUtils; whether GoalUtils is reused
 * depends on how its provider is bound.
 */
public final class GoalReporterFactory implements Factory<GoalReporter> {
    private final Provider<Context> contextProvider;
    private final Provider<MoshiProvider> settingsProvider;
    private final Provider<GoalUtils> sourceProvider;

    public GoalReporterFactory(Provider<Context> contextProvider, Provider<MoshiProvider> settingsProvider, Provider<GoalUtils> sourceProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override public final GoalReporter get() {
        return new GoalReporter(contextProvider.get(), settingsProvider.get(), sourceProvider.get());
    }

}
