/*
 * Collects the one required AppComponent and builds the datalytics component from it; setComponent
 * rejects null at once, and build throws IllegalStateException if setComponent was never called.
 */
package co.ronash.pushe.datalytics.di;

import co.ronash.pushe.component.AppComponent;
import dagger.internal.Preconditions;

public final class DaggerDatalyticsComponentBuilder {
    private AppComponent component;

    DaggerDatalyticsComponentBuilder(byte unused) {
        this();
    }

    private DaggerDatalyticsComponentBuilder() {
    }

    public final DaggerDatalyticsComponentBuilder setComponent(AppComponent component) {
        this.component = Preconditions.checkNotNull(component);
        return this;
    }

    public final DatalyticsComponent build() {
        Preconditions.checkBuilderRequirement(this.component, AppComponent.class);
        return new DaggerDatalyticsComponent(this.component, (byte) 0);
    }
}
