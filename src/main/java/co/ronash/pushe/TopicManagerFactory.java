package co.ronash.pushe;

import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.messaging.fcm.FcmTopicSubscriber;
import co.ronash.pushe.utils.PreferenceStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TopicManagerFactory implements Factory<TopicManager> {
    private final Provider<FcmTopicSubscriber> fcmTopicSubscriberProvider;
    private final Provider<PostOffice> postOfficeProvider;
    private final Provider<PusheConfig> pusheConfigProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;

    public TopicManagerFactory(Provider<FcmTopicSubscriber> fcmTopicSubscriberProvider, Provider<PostOffice> postOfficeProvider,
                               Provider<PusheConfig> pusheConfigProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        this.fcmTopicSubscriberProvider = fcmTopicSubscriberProvider;
        this.postOfficeProvider = postOfficeProvider;
        this.pusheConfigProvider = pusheConfigProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public final TopicManager get() {
        return new TopicManager(fcmTopicSubscriberProvider.get(), postOfficeProvider.get(), pusheConfigProvider.get(), preferenceStoreProvider.get());
    }
}
