package co.ronash.pushe.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's Context. A null Context throws NullPointerException here, before any
 * dependent receives it.
 */
public final class ContextProvider implements Factory<Context> {
    private final ServiceModule serviceModule;

    public ContextProvider(ServiceModule serviceModule) {
        this.serviceModule = serviceModule;
    }

    @Override
    public final Context get() {
        return Preconditions.checkNotNull(serviceModule.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
