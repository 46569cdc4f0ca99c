package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.messaging.PostOffice;

public final class GoalStoreFactory implements Factory<GoalStore> {
    private final Provider<PostOffice> postOfficeProvider;

    public GoalStoreFactory(Provider<PostOffice> postOfficeProvider) {
        this.postOfficeProvider = postOfficeProvider;
    }

    /**
     * Each call wraps the PostOffice from its provider in a new GoalStore.
     */
    @Override public final GoalStore get() {
        return new GoalStore(postOfficeProvider.get());
    }

}
