package co.ronash.pushe.component;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the RxSharedPreferences instance from the shared preferences supplied by the provider. A null result from
 * toRxPreferences throws NullPointerException.
 */
public final class JsonStoreProvider implements Factory<RxSharedPreferences> {
    private final ServiceModule serviceModule;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public JsonStoreProvider(ServiceModule serviceModule, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.serviceModule = serviceModule;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public final RxSharedPreferences get() {
        return Preconditions.checkNotNull(serviceModule.toRxPreferences(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
