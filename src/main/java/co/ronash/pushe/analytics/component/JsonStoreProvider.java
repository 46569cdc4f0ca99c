package co.ronash.pushe.analytics.component;

import co.ronash.pushe.component.AppComponent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls the parent's getRxPreferences on every get with no caching. A null result throws
 * NullPointerException.
 */
final class JsonStoreProvider implements Provider {
    private final AppComponent appComponent;

    JsonStoreProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(appComponent.getRxPreferences(), "Cannot return null from a non-@Nullable component method");
    }
}
