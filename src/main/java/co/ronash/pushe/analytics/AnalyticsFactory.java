package co.ronash.pushe.analytics;

import co.ronash.pushe.PusheLifecycle;
import co.ronash.pushe.analytics.goal.GoalManager;
import co.ronash.pushe.analytics.session.SessionFlow;
import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.task.TaskScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AnalyticsStorage on every get, reading each provider at that moment.
 * AnalyticsComponentImpl wraps this in DoubleCheck, so there it is built once.
 */
public final class AnalyticsFactory implements Factory<AnalyticsStorage> {
    private final Provider<GoalManager> goalManagerProvider;
    private final Provider<SessionFlow> sessionFlowProvider;
    private final Provider<PusheLifecycle> lifecycleProvider;
    private final Provider<TaskScheduler> taskSchedulerProvider;
    private final Provider<ConfigReader> configReaderProvider;

    public AnalyticsFactory(Provider<GoalManager> goalManagerProvider, Provider<SessionFlow> sessionFlowProvider
            , Provider<PusheLifecycle> lifecycleProvider, Provider<TaskScheduler> taskSchedulerProvider, Provider<ConfigReader> configReaderProvider) {
        this.goalManagerProvider = goalManagerProvider;
        this.sessionFlowProvider = sessionFlowProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.taskSchedulerProvider = taskSchedulerProvider;
        this.configReaderProvider = configReaderProvider;
    }

    /**
     * Providers are read in argument order. If any get throws, construction stops before
     * AnalyticsStorage exists.
     */
    @Override
    public final AnalyticsStorage get() {
        return new AnalyticsStorage(this.goalManagerProvider.get(), this.sessionFlowProvider.get(), this.lifecycleProvider.get(), this.taskSchedulerProvider.get(), this.configReaderProvider.get());
    }
}
