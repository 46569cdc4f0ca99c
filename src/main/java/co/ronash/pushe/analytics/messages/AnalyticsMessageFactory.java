package co.ronash.pushe.analytics.messages;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.analytics.goal.GoalManager;
import co.ronash.pushe.analytics.session.SessionFlow;
import co.ronash.pushe.messaging.PostOffice;

public final class AnalyticsMessageFactory implements Factory<MessageManager> {
    private final Provider<PostOffice> messengerProvider;
    private final Provider<GoalManager> goalProvider;
    private final Provider<SessionFlow> sessionProvider;

    public AnalyticsMessageFactory(Provider<PostOffice> messengerProvider, Provider<GoalManager> goalProvider, Provider<SessionFlow> sessionProvider) {
        this.messengerProvider = messengerProvider;
        this.goalProvider = goalProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Every get() also calls get() on the GoalManager and SessionFlow providers, so their
     * construction cost is paid here too.
     */
    @Override public final MessageManager get() {
        return new MessageManager(messengerProvider.get(), goalProvider.get(), sessionProvider.get());
    }

}
