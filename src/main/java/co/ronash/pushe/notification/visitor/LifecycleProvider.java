/*
 * Delegates get() to the AppComponent's getLifecycle(), re-reading it on each call without
 * caching, and rejects a null PusheLifecycle by throwing NullPointerException with the message
 * shown rather than returning it.
 */
package co.ronash.pushe.notification.visitor;

import javax.inject.Provider;

import co.ronash.pushe.PusheLifecycle;
import co.ronash.pushe.component.AppComponent;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
final class LifecycleProvider implements Provider<PusheLifecycle> {
    private final AppComponent appComponent;

    LifecycleProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    @Override
    public PusheLifecycle get() {
        return Preconditions.checkNotNull(appComponent.getLifecycle(), "Cannot return null from a non-@Nullable component method");
    }
}
