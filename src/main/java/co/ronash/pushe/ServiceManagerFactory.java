/*
 * Dagger factory for ServiceManager: every get() asks each of the four providers for its value and
 * builds a new instance. Nothing is kept between calls, so sharing one instance is up to whoever
 * holds the factory.
 */
package co.ronash.pushe;

import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.messaging.fcm.FcmReceiver;
import co.ronash.pushe.utils.PreferenceStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceManagerFactory implements Factory<ServiceManager> {
    private final Provider<FcmReceiver> fcmReceiverProvider;
    private final Provider<PostOffice> postOfficeProvider;
    private final Provider<PusheConfig> pusheConfigProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;

    public ServiceManagerFactory(Provider<FcmReceiver> fcmReceiverProvider, Provider<PostOffice> postOfficeProvider,
                               Provider<PusheConfig> pusheConfigProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        this.fcmReceiverProvider = fcmReceiverProvider;
        this.postOfficeProvider = postOfficeProvider;
        this.pusheConfigProvider = pusheConfigProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public final ServiceManager get() {
        // The providers are called only here, so none of these dependencies is obtained until a
        // ServiceManager is built.
        return new ServiceManager(fcmReceiverProvider.get(), postOfficeProvider.get(), pusheConfigProvider.get(), preferenceStoreProvider.get());
    }
}
