package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.messaging.PostOffice;

public final class GoalQueueFactory implements Factory<GoalQueue> {
    private final Provider<PostOffice> postOfficeProvider;

    public GoalQueueFactory(Provider<PostOffice> postOfficeProvider) {
        this.postOfficeProvider = postOfficeProvider;
    }

    /**
     * Each call builds a new GoalQueue around the PostOffice the provider returns.
     */
    @Override public final GoalQueue get() {
        return new GoalQueue(postOfficeProvider.get());
    }

}
