package co.ronash.pushe.datalytics.collector;

import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.utils.HttpClient;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ConfigRetriever on every get(), pulling both dependencies fresh from their
 * providers. Nothing is cached here.
 */
public final class CollectorFactory implements Factory<ConfigRetriever> {
    private final Provider<MoshiProvider> moshiProvider;
    private final Provider<HttpClient> httpClientProvider;

    public CollectorFactory(Provider<MoshiProvider> moshiProvider, Provider<HttpClient> httpClientProvider) {

        this.moshiProvider = moshiProvider;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public final ConfigRetriever get() {
        // The arguments must stay in ConfigRetriever constructor order, MoshiProvider then
        // HttpClient. getPolicy builds the same pair directly from getMoshiProvider and getHttpClient.
        return new ConfigRetriever(this.moshiProvider.get(), this.httpClientProvider.get());
    }
}
