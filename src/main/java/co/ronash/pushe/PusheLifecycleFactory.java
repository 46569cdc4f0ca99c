/*
 * Dagger factory: each get() builds a new lifecycle object from the provided context and keeps
 * nothing between calls.
 */
package co.ronash.pushe;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PusheLifecycleFactory implements Factory<PusheLifecycle> {
    private final Provider<Context> contextProvider;

    public PusheLifecycleFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final PusheLifecycle get() {
        return new PusheLifecycle(contextProvider.get());
    }
}
