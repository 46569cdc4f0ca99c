/*
 * Dagger factory: each get() reads the preferences provider and builds a new CustomIdHolder,
 * keeping nothing between calls, so two calls give two separate holders.
 */
package co.ronash.pushe;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CustomIdHolderFactory implements Factory<CustomIdHolder> {
    private final Provider<RxSharedPreferences> rxPreferencesProvider;

    public CustomIdHolderFactory(Provider<RxSharedPreferences> rxPreferencesProvider) {
        this.rxPreferencesProvider = rxPreferencesProvider;
    }

    @Override
    public final CustomIdHolder get() {
        return new CustomIdHolder(rxPreferencesProvider.get());
    }
}
