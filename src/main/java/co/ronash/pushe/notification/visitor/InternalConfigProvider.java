/*
 * Forwards each get() to the AppComponent's getMoshiProvider(), keeping no copy of the result; a
 * null from the component becomes a NullPointerException carrying the message shown instead of
 * reaching callers.
 */
package co.ronash.pushe.notification.visitor;

import javax.inject.Provider;

import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.internal.MoshiProvider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
final class InternalConfigProvider implements Provider<MoshiProvider> {
    private final AppComponent appComponent;

    InternalConfigProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    @Override
    public MoshiProvider get() {
        return Preconditions.checkNotNull(appComponent.getMoshiProvider(), "Cannot return null from a non-@Nullable component method");
    }
}
