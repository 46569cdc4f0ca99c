package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.messaging.PostOffice;

public final class GoalQueueFactory implements Factory<GoalLogger> {
    private final Provider<PostOffice> messengerProvider;

    public GoalQueueFactory(Provider<PostOffice> messengerProvider) {
        this.messengerProvider = messengerProvider;
    }

    /**
     * Each call builds a new GoalLogger around the PostOffice the provider returns.
     */
    @Override public final GoalLogger get() {
        return new GoalLogger(messengerProvider.get());
    }

}
