package co.ronash.pushe.analytics.component;

import android.content.Context;

import co.ronash.pushe.PusheLifecycle;
import co.ronash.pushe.analytics.AnalyticsFactory;
import co.ronash.pushe.analytics.AnalyticsReporter;
import co.ronash.pushe.analytics.AnalyticsStorage;
import co.ronash.pushe.analytics.goal.GoalDispatcher;
import co.ronash.pushe.analytics.goal.GoalDispatcherFactory;
import co.ronash.pushe.analytics.goal.GoalManager;
import co.ronash.pushe.analytics.goal.GoalQueue;
import co.ronash.pushe.analytics.goal.GoalQueueFactory;
import co.ronash.pushe.analytics.goal.GoalReporter;
import co.ronash.pushe.analytics.goal.GoalReporterFactory;
import co.ronash.pushe.analytics.goal.GoalStore;
import co.ronash.pushe.analytics.goal.GoalStoreFactory;
import co.ronash.pushe.analytics.goal.GoalTrackerFactory;
import co.ronash.pushe.analytics.goal.GoalUtils;
import co.ronash.pushe.analytics.goal.GoalUtilsFactory;
import co.ronash.pushe.analytics.messages.AnalyticsMessageFactory;
import co.ronash.pushe.analytics.messages.MessageManager;
import co.ronash.pushe.analytics.session.SessionFactory;
import co.ronash.pushe.analytics.session.SessionFlow;
import co.ronash.pushe.analytics.util.AnalyticsStateFactory;
import co.ronash.pushe.analytics.util.ClickThrottle;
import co.ronash.pushe.analytics.tasks.SessionEndDetectorTask;
import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.internal.task.TaskScheduler;
import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.utils.PackageInfoReader;
import co.ronash.pushe.utils.PreferenceStore;
import co.ronash.pushe.utils.SingleInstanceProvider;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Child component on top of an AppComponent. Objects it does not own come from the parent through
 * small adapter providers. Each adapter calls the parent on every get and rejects null with
 * NullPointerException.
 */
public final class AnalyticsComponentImpl implements AnalyticsComponent {
    private Provider<PostOffice> postOfficeProvider;

    private Provider<GoalStore> goalStoreProvider;

    private Provider<GoalDispatcher> goalDispatcherProvider;

    private Provider<GoalQueue> goalQueueProvider;

    private Provider<Context> contextProvider;

    private Provider<MoshiProvider> moshiProvider;

    private Provider<PackageInfoReader> packageInfoReaderProvider;

    private Provider<GoalUtils> goalUtilsProvider;

    private Provider<GoalReporter> goalReporterProvider;

    private Provider<GoalManager> goalManagerProvider;

    private Provider<ClickThrottle> clickThrottleProvider;

    private Provider<ConfigReader> configReaderProvider;

    private Provider<RxSharedPreferences> rxPreferencesProvider;

    private Provider<PreferenceStore> preferenceStoreProvider;

    private Provider<SessionFlow> sessionFlowProvider;

    private Provider<PusheLifecycle> lifecycleProvider;

    private Provider<TaskScheduler> taskSchedulerProvider;

    private Provider<AnalyticsStorage> analyticsStorageProvider;

    private Provider<MessageManager> messageManagerProvider;

    private final AppComponent appComponent;

    // Package-level entry point used by the builder.
    AnalyticsComponentImpl(AppComponent appComponent, byte ignored) {
        this(appComponent);
    }

    public static AnalyticsComponentBuilder builder() {
        return new AnalyticsComponentBuilder((byte) 0);
    }

    /**
     * Same ordering rule as the parent graph: every Provider field must be assigned before a
     * factory that captures it.
     */
    private AnalyticsComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        // Unscoped. Every get asks the parent again, so any caching of PostOffice happens on the
        // parent's side.
        this.postOfficeProvider = new MessengerProvider(appComponent);
        this.goalStoreProvider = DoubleCheck.provider(new GoalStoreFactory(postOfficeProvider));
        this.goalDispatcherProvider = DoubleCheck.provider(new GoalDispatcherFactory(postOfficeProvider));
        this.goalQueueProvider = DoubleCheck.provider(new GoalQueueFactory(postOfficeProvider));
        this.contextProvider = new ContextProvider(appComponent);
        this.moshiProvider = new DataStoreProvider(appComponent);
        this.packageInfoReaderProvider = SingleInstanceProvider.create(contextProvider);
        this.goalUtilsProvider = DoubleCheck.provider(new GoalUtilsFactory(packageInfoReaderProvider));
        this.goalReporterProvider = DoubleCheck.provider(new GoalReporterFactory(contextProvider, moshiProvider, goalUtilsProvider));
        this.goalManagerProvider = DoubleCheck.provider(new GoalTrackerFactory(goalStoreProvider, goalDispatcherProvider, goalQueueProvider, goalReporterProvider, moshiProvider));
        // Wrapped in DoubleCheck, so one ClickThrottle is shared by everything in this component.
        this.clickThrottleProvider = DoubleCheck.provider(AnalyticsStateFactory.getInstance());
        this.configReaderProvider = new InternalProvider(appComponent);
        this.rxPreferencesProvider = new JsonStoreProvider(appComponent);
        // In PusheComponentImpl, getPreferenceStore builds a new PreferenceStore per call. Here it is
        // read only by the cached SessionFlow factory, so it is fetched once per component.
        this.preferenceStoreProvider = new UtilsProvider(appComponent);
        this.sessionFlowProvider = DoubleCheck.provider(new SessionFactory(clickThrottleProvider, postOfficeProvider, configReaderProvider, packageInfoReaderProvider, rxPreferencesProvider
                , preferenceStoreProvider));
        this.lifecycleProvider = new LifecycleProvider(appComponent);
        this.taskSchedulerProvider = new TaskExecutorProvider(appComponent);
        this.analyticsStorageProvider = DoubleCheck.provider(new AnalyticsFactory(goalManagerProvider, sessionFlowProvider, lifecycleProvider, taskSchedulerProvider, configReaderProvider));
        this.messageManagerProvider = DoubleCheck.provider(new AnalyticsMessageFactory(postOfficeProvider, goalManagerProvider, sessionFlowProvider));
    }

    @Override
    public final Context getContext() {
        // Checks null again on the parent's result, so a parent returning null fails here rather
        // than in callers.
        return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final GoalManager getGoalManager() {
        return goalManagerProvider.get();
    }

    @Override
    public final AnalyticsStorage getAnalyticsStorage() {
        return analyticsStorageProvider.get();
    }

    @Override
    public final MessageManager getMessageManager() {
        return messageManagerProvider.get();
    }

    /**
     * Returns a new AnalyticsReporter on every call. A null PostOffice from the parent throws
     * NullPointerException first.
     */
    @Override
    public final AnalyticsReporter getAnalyticsReporter() {
        return new AnalyticsReporter(Preconditions.checkNotNull(appComponent.getPostOffice(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final MoshiProvider getMoshiProvider() {
        return Preconditions.checkNotNull(appComponent.getMoshiProvider(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Field injection. The lifecycle comes straight from the parent, not via lifecycleProvider.
     * Both paths call the same parent method.
     */
    @Override
    public final void inject(SessionEndDetectorTask sessionEndDetectorTask) {
        sessionEndDetectorTask.sessionFlow = sessionFlowProvider.get();
        sessionEndDetectorTask.pusheLifecycle = Preconditions.checkNotNull(appComponent.getLifecycle(), "Cannot return null from a non-@Nullable component method");
    }
}
