/*
 * Dagger factory whose every get() builds a new PreferenceStore from the Moshi provider and
 * Context its providers return. Nothing is cached here.
 */
package co.ronash.pushe.utils;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
    private final Provider<co.ronash.pushe.internal.MoshiProvider> moshiProvider;
    private final Provider<Context> contextProvider;

    public PreferenceStoreFactory(Provider<co.ronash.pushe.internal.MoshiProvider> moshiProvider, Provider<Context> contextProvider) {
        this.moshiProvider = moshiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final PreferenceStore get() {
        return new PreferenceStore(moshiProvider.get(), contextProvider.get());
    }
}
