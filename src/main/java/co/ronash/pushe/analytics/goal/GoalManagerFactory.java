package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.internal.MoshiProvider;

/**
 * Builds a GoalManager from five providers and caches nothing, so every get() yields a new
 * manager.
 */
public final class GoalManagerFactory implements Factory<GoalManager> {
    private final Provider<ActivityReachGoalSender> activityReachGoalSenderProvider;
    private final Provider<FragmentReachGoalSender> fragmentReachGoalSenderProvider;
    private final Provider<ButtonClickGoalSender> buttonClickGoalSenderProvider;
    private final Provider<GoalRepository> goalRepositoryProvider;
    private final Provider<MoshiProvider> moshiProvider;

    public GoalManagerFactory(Provider<ActivityReachGoalSender> activityReachGoalSenderProvider, Provider<FragmentReachGoalSender> fragmentReachGoalSenderProvider, Provider<ButtonClickGoalSender> buttonClickGoalSenderProvider, Provider<GoalRepository> goalRepositoryProvider, Provider<MoshiProvider> moshiProvider) {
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
