package co.ronash.pushe.datalytics.di;

import co.ronash.pushe.component.AppComponent;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Returns AppComponent.getPreferenceStore() typed as PreferenceStore. It is read on each get(), and a
 * null throws NullPointerException.
 */
final class SchedulerProvider implements Provider {
    private final AppComponent component;

    SchedulerProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(this.component.getPreferenceStore(), "Cannot return null from a non-@Nullable component method");
    }
}
