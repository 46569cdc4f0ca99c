package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.internal.MoshiProvider;

/**
 * Builds a GoalManager from five providers and caches nothing, so every get() yields a new
 * manager.
 */
public final class GoalTrackerFactory implements Factory<GoalManager> {
    private final Provider<GoalStore> activityReachGoalSenderProvider;
    private final Provider<GoalDispatcher> fragmentReachGoalSenderProvider;
    private final Provider<GoalQueue> buttonClickGoalSenderProvider;
    private final Provider<GoalReporter> goalRepositoryProvider;
    private final Provider<MoshiProvider> moshiProvider;

    public GoalTrackerFactory(Provider<GoalStore> activityReachGoalSenderProvider, Provider<GoalDispatcher> fragmentReachGoalSenderProvider, Provider<GoalQueue> buttonClickGoalSenderProvider, Provider<GoalReporter> goalRepositoryProvider, Provider<MoshiProvider> moshiProvider) {
        this.activityReachGoalSenderProvider = activityReachGoalSenderProvider;
        this.fragmentReachGoalSenderProvider = fragmentReachGoalSenderProvider;
        this.buttonClickGoalSenderProvider = buttonClickGoalSenderProvider;
        this.goalRepositoryProvider = goalRepositoryProvider;
        this.moshiProvider = moshiProvider;
    }

    /**
     * Each provider is asked once per call, in the order the GoalManager constructor takes its
     * arguments.
     */
    @Override public final GoalManager get() {
        return new GoalManager(activityReachGoalSenderProvider.get(), fragmentReachGoalSenderProvider.get(), buttonClickGoalSenderProvider.get(), goalRepositoryProvider.get(), moshiProvider.get());
    }

}
