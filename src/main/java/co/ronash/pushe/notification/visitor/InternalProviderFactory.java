/*
 * Supplies the ConfigReader by calling the AppComponent's getConfigReader() on every get(), so
 * nothing is cached here, and fails with NullPointerException when that getter returns null rather
 * than passing null on.
 */
package co.ronash.pushe.notification.visitor;

import javax.inject.Provider;

import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.internal.ConfigReader;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
final class InternalProviderFactory implements Provider<ConfigReader> {
    private final AppComponent appComponent;

    InternalProviderFactory(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    @Override
    public ConfigReader get() {
        return Preconditions.checkNotNull(appComponent.getConfigReader(), "Cannot return null from a non-@Nullable component method");
    }
}
