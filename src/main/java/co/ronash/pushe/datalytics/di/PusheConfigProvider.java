package co.ronash.pushe.datalytics.di;

import co.ronash.pushe.component.AppComponent;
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
        return Preconditions.checkNotNull(this.component.getMoshiProvider(), "Cannot return null from a non-@Nullable component method");
    }
}
