package co.ronash.pushe.analytics.component;

import co.ronash.pushe.component.AppComponent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls the parent's getMoshiProvider on every get with no caching. A null result throws
 * NullPointerException.
 */
final class DataStoreProvider implements Provider {
    private final AppComponent appComponent;

    DataStoreProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(appComponent.getMoshiProvider(), "Cannot return null from a non-@Nullable component method");
    }
}
