package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.internal.MoshiProvider;

/**
 * Builds a GoalManager from five providers and caches nothing, so every get() yields a new
 * manager.
 */
public final class GoalTrackerFactory implements Factory<GoalManager> {
    private final Provider<GoalStore> trackerProvider;
    private final Provider<GoalDispatcher> eventProvider;
    private final Provider<GoalQueue> logProvider;
    private final Provider<GoalReporter> reporterProvider;
    private final Provider<MoshiProvider> settingsProvider;

    public GoalTrackerFactory(Provider<GoalStore> trackerProvider, Provider<GoalDispatcher> eventProvider, Provider<GoalQueue> logProvider, Provider<GoalReporter> reporterProvider, Provider<MoshiProvider> settingsProvider) {
        this.trackerProvider = trackerProvider;
        this.eventProvider = eventProvider;
        this.logProvider = logProvider;
        this.reporterProvider = reporterProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Each provider is asked once per call, in the order the GoalManager constructor takes its
     * arguments.
     */
    @Override public final GoalManager get() {
        return new GoalManager(trackerProvider.get(), eventProvider.get(), logProvider.get(), reporterProvider.get(), settingsProvider.get());
    }

}
