package co.ronash.pushe.datalytics.di;

import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.internal.MoshiProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Returns AppComponent.getMoshiProvider() typed as MoshiProvider. It is read on each get(), and a null
 * throws NullPointerException.
 */
final class PusheConfigProvider implements Provider {
    private final AppComponent component;

    PusheConfigProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return (MoshiProvider) Preconditions.checkNotNull(this.component.getMoshiProvider(), "Cannot return null from a non-@Nullable component method");
    }
}
