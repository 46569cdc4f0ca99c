/*
 * Supplies the graph's Context by reading AppComponent.getContext() on each get(); a null result
 * throws NullPointerException before reaching the reader and collector factories.
 */
package co.ronash.pushe.datalytics.di;

import co.ronash.pushe.component.AppComponent;
import dagger.internal.Preconditions;
import javax.inject.Provider;

final class ContextProvider implements Provider {
    private final AppComponent component;

    ContextProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(this.component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
}
