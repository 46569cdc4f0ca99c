package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.messaging.PostOffice;

public final class GoalDispatcherFactory implements Factory<GoalDispatcher> {
    private final Provider<PostOffice> postOfficeProvider;

    public GoalDispatcherFactory(Provider<PostOffice> postOfficeProvider) {
        this.postOfficeProvider = postOfficeProvider;
    }

    /**
     * Nothing is cached: every call creates a GoalDispatcher around the provider's PostOffice.
     */
    @Override public final GoalDispatcher get() {
        return new GoalDispatcher(postOfficeProvider.get());
    }

}
