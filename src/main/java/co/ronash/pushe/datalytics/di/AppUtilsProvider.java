package co.ronash.pushe.datalytics.di;

import co.ronash.pushe.component.AppComponent;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Returns AppComponent.getDeviceInfo() typed as DeviceInfo. It is read fresh on each get(), and a null
 * throws NullPointerException.
 */
final class AppUtilsProvider implements Provider {
    private final AppComponent component;

    AppUtilsProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(this.component.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
}
