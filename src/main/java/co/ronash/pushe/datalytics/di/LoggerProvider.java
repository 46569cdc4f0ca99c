package co.ronash.pushe.datalytics.di;

import co.ronash.pushe.component.AppComponent;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Returns AppComponent.getHttpClient() typed as HttpClient. It is read on each get(), and a null
 * throws NullPointerException.
 */
final class LoggerProvider implements Provider {
    private final AppComponent component;

    LoggerProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(this.component.getHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
}
