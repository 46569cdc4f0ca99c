package co.ronash.pushe.component;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Nothing is cached here. Each get calls the module again with whatever Context the context
 * provider returns at that moment.
 */
public final class FusedLocationClientProvider implements Factory<FusedLocationProviderClient> {
    private final ServiceModule serviceModule;
    private final Provider<Context> contextProvider;

    public FusedLocationClientProvider(ServiceModule serviceModule, Provider<Context> contextProvider) {
        this.serviceModule = serviceModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public final FusedLocationProviderClient get() {
        return Preconditions.checkNotNull(serviceModule.getFusedLocationClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
