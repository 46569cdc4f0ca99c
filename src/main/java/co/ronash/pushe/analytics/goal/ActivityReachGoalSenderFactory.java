package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.messaging.PostOffice;

public final class ActivityReachGoalSenderFactory implements Factory<ActivityReachGoalSender> {
    private final Provider<PostOffice> postOfficeProvider;

    public ActivityReachGoalSenderFactory(Provider<PostOffice> postOfficeProvider) {
        this.postOfficeProvider = postOfficeProvider;
    }

    /**
     * Each call wraps the PostOffice from its provider in a new ActivityReachGoalSender.
     */
    @Override public final ActivityReachGoalSender get() {
        return new ActivityReachGoalSender(postOfficeProvider.get());
    }

}
