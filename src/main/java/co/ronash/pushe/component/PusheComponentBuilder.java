package co.ronash.pushe.component;

import dagger.internal.Preconditions;

/**
 * setModule must be called before build. Otherwise build throws IllegalStateException.
 */
public final class PusheComponentBuilder {
    private ServiceModule serviceModule;

    // Package-level entry point used by the component.
    PusheComponentBuilder(byte ignored) {
        this();
    }

    private PusheComponentBuilder() {
    }

    public final PusheComponentBuilder setModule(ServiceModule module) {
        // A null module is rejected at once with NullPointerException.
        this.serviceModule = Preconditions.checkNotNull(module);
        return this;
    }

    public final AppComponent build() {
        Preconditions.checkBuilderRequirement(serviceModule, ServiceModule.class);
        return new PusheComponentImpl(serviceModule, (byte) 0);
    }
}
