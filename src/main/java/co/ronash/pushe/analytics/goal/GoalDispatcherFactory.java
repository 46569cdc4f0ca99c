package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.messaging.PostOffice;

public final class GoalDispatcherFactory implements Factory<GoalDispatcher> {
    private final Provider<PostOffice> messengerProvider;

    public GoalDispatcherFactory(Provider<PostOffice> messengerProvider) {
        this.messengerProvider = messengerProvider;
    }

    /**
     * Nothing is cached: every call creates a GoalDispatcher around the provider's PostOffice.
     */
    @Override public final GoalDispatcher get() {
        return new GoalDispatcher(messengerProvider.get());
    }

}
