package co.ronash.pushe.component;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Asks the module for the store on every get. PusheComponentImpl wraps this in DoubleCheck, so
 * each component keeps one instance.
 */
public final class SharedPreferencesProvider implements Factory<SharedPreferences> {
    private final ServiceModule serviceModule;
    private final Provider<Context> contextProvider;

    public SharedPreferencesProvider(ServiceModule serviceModule, Provider<Context> contextProvider) {
        this.serviceModule = serviceModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public final SharedPreferences get() {
        return Preconditions.checkNotNull(serviceModule.getStore(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
