/*
 * Assembles MessageManager instances from a PostOffice, a GoalManager and a SessionFlow, each
 * fetched from its provider on request. GoalTrackerFactory and SessionFactory produce the latter
 * two types, so either can serve as the matching provider here.
 */
package co.ronash.pushe.analytics.messages;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.analytics.goal.GoalManager;
import co.ronash.pushe.analytics.session.SessionFlow;
import co.ronash.pushe.messaging.PostOffice;

public final class AnalyticsMessageFactory implements Factory<MessageManager> {
    private final Provider<PostOffice> postOfficeProvider;
    private final Provider<GoalManager> goalManagerProvider;
    private final Provider<SessionFlow> sessionFlowProvider;

    public AnalyticsMessageFactory(Provider<PostOffice> postOfficeProvider, Provider<GoalManager> goalManagerProvider, Provider<SessionFlow> sessionFlowProvider) {
        this.postOfficeProvider = postOfficeProvider;
        this.goalManagerProvider = goalManagerProvider;
        this.sessionFlowProvider = sessionFlowProvider;
    }

    /**
     * Builds a new MessageManager per call, querying the providers in argument order.
     */
    @Override public final MessageManager get() {
        return new MessageManager(postOfficeProvider.get(), goalManagerProvider.get(), sessionFlowProvider.get());
    }

}
