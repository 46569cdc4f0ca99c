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
    private final Provider<MoshiProvider> pusheConfigProvider;
    private final Provider<HttpClient> loggerProvider;

    public CollectorFactory(Provider<MoshiProvider> pusheConfigProvider, Provider<HttpClient> loggerProvider) {

        this.pusheConfigProvider = pusheConfigProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final ConfigRetriever get() {
        // The arguments must stay in ConfigRetriever constructor order, MoshiProvider then
        // HttpClient. getPolicy builds the same pair directly from getMoshiProvider and getHttpClient.
        return new ConfigRetriever(this.pusheConfigProvider.get(), this.loggerProvider.get());
    }
}
