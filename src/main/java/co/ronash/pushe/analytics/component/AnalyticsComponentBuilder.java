package co.ronash.pushe.analytics.component;

import co.ronash.pushe.component.AppComponent;

import dagger.internal.Preconditions;

/**
 * setParent must be called before build. A missing parent makes build throw IllegalStateException.
 */
public final class AnalyticsComponentBuilder {
    private AppComponent appComponent;

    // Package-level entry point used by the component.
    AnalyticsComponentBuilder(byte ignored) {
        this();
    }

    private AnalyticsComponentBuilder() {
    }

    public final AnalyticsComponentBuilder setParent(AppComponent parent) {
        // A null parent is rejected immediately with NullPointerException.
        this.appComponent = Preconditions.checkNotNull(parent);
        return this;
    }

    public final AnalyticsComponent build() {
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new AnalyticsComponentImpl(appComponent, (byte) 0);
    }
}
