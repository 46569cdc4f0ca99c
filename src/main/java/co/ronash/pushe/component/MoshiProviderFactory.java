package co.ronash.pushe.component;

import co.ronash.pushe.internal.MoshiProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's MoshiProvider. A null from createMoshiProvider fails here with
 * NullPointerException instead of reaching dependents.
 */
public final class MoshiProviderFactory implements Factory<MoshiProvider> {
    private final ServiceModule serviceModule;

    public MoshiProviderFactory(ServiceModule serviceModule) {
        this.serviceModule = serviceModule;
    }

    @Override
    public final MoshiProvider get() {
        return Preconditions.checkNotNull(serviceModule.createMoshiProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
