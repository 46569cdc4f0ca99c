/*
 * Dagger factory whose every get() builds a new LocationProvider from the current Context and
 * fused location client from their providers. Nothing is cached here.
 */
package co.ronash.pushe.utils;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationProviderFactory implements Factory<LocationProvider> {
    private final Provider<Context> contextProvider;
    private final Provider<com.google.android.gms.location.FusedLocationProviderClient> fusedLocationClientProvider;

    public LocationProviderFactory(Provider<Context> contextProvider, Provider<com.google.android.gms.location.FusedLocationProviderClient> fusedLocationClientProvider) {
        this.contextProvider = contextProvider;
        this.fusedLocationClientProvider = fusedLocationClientProvider;
    }

    @Override
    public final LocationProvider get() {
        return new LocationProvider(contextProvider.get(), fusedLocationClientProvider.get());
    }
}
