/*
 * Builds GoalManager objects for injection by combining a GoalStore, GoalDispatcher, GoalQueue,
 * GoalReporter and MoshiProvider drawn from providers. Each goal collaborator has its own factory
 * in this package, and a dagger Factory is itself a Provider, so those factories can fill these
 * parameters.
 */
package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.internal.MoshiProvider;

public final class GoalTrackerFactory implements Factory<GoalManager> {
    private final Provider<GoalStore> goalStoreProvider;
    private final Provider<GoalDispatcher> goalDispatcherProvider;
    private final Provider<GoalQueue> goalQueueProvider;
    private final Provider<GoalReporter> goalReporterProvider;
    private final Provider<MoshiProvider> moshiProvider;

    public GoalTrackerFactory(Provider<GoalStore> goalStoreProvider, Provider<GoalDispatcher> goalDispatcherProvider, Provider<GoalQueue> goalQueueProvider, Provider<GoalReporter> goalReporterProvider, Provider<MoshiProvider> moshiProvider) {
        this.goalStoreProvider = goalStoreProvider;
        this.goalDispatcherProvider = goalDispatcherProvider;
        this.goalQueueProvider = goalQueueProvider;
        this.goalReporterProvider = goalReporterProvider;
        this.moshiProvider = moshiProvider;
    }

    /**
     * Java evaluates arguments left to right, so providers are called in parameter order; if one
     * throws, the later ones are skipped and no GoalManager is built.
     */
    @Override public final GoalManager get() {
        return new GoalManager(goalStoreProvider.get(), goalDispatcherProvider.get(), goalQueueProvider.get(), goalReporterProvider.get(), moshiProvider.get());
    }

}
