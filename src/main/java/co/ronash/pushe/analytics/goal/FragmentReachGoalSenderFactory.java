package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.messaging.PostOffice;

public final class FragmentReachGoalSenderFactory implements Factory<FragmentReachGoalSender> {
    private final Provider<PostOffice> postOfficeProvider;

    public FragmentReachGoalSenderFactory(Provider<PostOffice> postOfficeProvider) {
        this.postOfficeProvider = postOfficeProvider;
    }

    /**
     * Nothing is cached: every call creates a FragmentReachGoalSender around the provider's PostOffice.
     */
    @Override public final FragmentReachGoalSender get() {
        return new FragmentReachGoalSender(postOfficeProvider.get());
    }

}
