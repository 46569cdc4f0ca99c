/*
 * Dagger factory shared as a single stateless instance. Each get() still builds a new HttpClient.
 */
package co.ronash.pushe.utils;

import dagger.internal.Factory;

public final class HttpClientFactory implements Factory<HttpClient> {
    private static final HttpClientFactory INSTANCE = new HttpClientFactory();

    public static HttpClientFactory create() {
        return INSTANCE;
    }

    @Override
    public final HttpClient get() {
        return new HttpClient();
    }
}
