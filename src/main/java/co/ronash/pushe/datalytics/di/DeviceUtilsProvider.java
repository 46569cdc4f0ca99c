package co.ronash.pushe.datalytics.di;

import co.ronash.pushe.component.AppComponent;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Returns AppComponent.getDeviceUtils() typed as DeviceUtils. It is read on each get(), and a
 * null throws NullPointerException.
 */
final class DeviceUtilsProvider implements Provider {
    private final AppComponent component;

    DeviceUtilsProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(this.component.getDeviceUtils(), "Cannot return null from a non-@Nullable component method");
    }
}
