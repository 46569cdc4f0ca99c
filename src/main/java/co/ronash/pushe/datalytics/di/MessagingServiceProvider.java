/*
 * Supplies the PostOffice by reading AppComponent.getPostOffice() on each get(), throwing
 * NullPointerException on null; initialize passes it to DatalyticsFactory as the executor's first
 * dependency.
 */
package co.ronash.pushe.datalytics.di;

import co.ronash.pushe.component.AppComponent;
import dagger.internal.Preconditions;
import javax.inject.Provider;

final class MessagingServiceProvider implements Provider {
    private final AppComponent component;

    MessagingServiceProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(this.component.getPostOffice(), "Cannot return null from a non-@Nullable component method");
    }
}
