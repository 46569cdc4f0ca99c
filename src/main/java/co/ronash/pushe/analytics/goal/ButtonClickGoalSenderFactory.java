package co.ronash.pushe.analytics.goal;

import dagger.internal.Factory;
import javax.inject.Provider;
import co.ronash.pushe.messaging.PostOffice;

public final class ButtonClickGoalSenderFactory implements Factory<ButtonClickGoalSender> {
    private final Provider<PostOffice> postOfficeProvider;

    public ButtonClickGoalSenderFactory(Provider<PostOffice> postOfficeProvider) {
        this.postOfficeProvider = postOfficeProvider;
    }

    /**
     * Each call builds a new ButtonClickGoalSender around the PostOffice the provider returns.
     */
    @Override public final ButtonClickGoalSender get() {
        return new ButtonClickGoalSender(postOfficeProvider.get());
    }

}
