package co.ronash.pushe.datalytics.di;

import co.ronash.pushe.component.AppComponent;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Returns AppComponent.getLocationProvider() typed as LocationProvider. It is read on each get(), and a
 * null throws NullPointerException.
 */
final class AppInfoProvider implements Provider {
    private final AppComponent component;

    AppInfoProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(this.component.getLocationProvider(), "Cannot return null from a non-@Nullable component method");
    }
}
