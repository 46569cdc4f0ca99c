/*
 * Dagger factory: each get() builds a new config from the provided context, and each config reads
 * the manifest metadata once, on its first lookup.
 */
package co.ronash.pushe;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PusheConfigFactory implements Factory<PusheConfig> {
    private final Provider<Context> contextProvider;

    public PusheConfigFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final PusheConfig get() {
        return new PusheConfig(contextProvider.get());
    }
}
