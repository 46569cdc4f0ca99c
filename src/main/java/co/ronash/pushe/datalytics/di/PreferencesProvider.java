/*
 * Supplies SharedPreferences from AppComponent.getPreferences() on each get(), throwing
 * NullPointerException on null; the session store factory pairs it with the shared package-info
 * reader provider.
 */
package co.ronash.pushe.datalytics.di;

import co.ronash.pushe.component.AppComponent;
import dagger.internal.Preconditions;
import javax.inject.Provider;

final class PreferencesProvider implements Provider {
    private final AppComponent component;

    PreferencesProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(this.component.getPreferences(), "Cannot return null from a non-@Nullable component method");
    }
}
