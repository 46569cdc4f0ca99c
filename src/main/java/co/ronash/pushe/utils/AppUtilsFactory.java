/*
 * Dagger factory whose every get() builds a new AppUtils from the Context and config its providers
 * return at that moment. Nothing is cached here.
 */
package co.ronash.pushe.utils;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppUtilsFactory implements Factory<AppUtils> {
    private final Provider<Context> contextProvider;
    private final Provider<co.ronash.pushe.PusheConfig> pusheConfigProvider;

    public AppUtilsFactory(Provider<Context> contextProvider, Provider<co.ronash.pushe.PusheConfig> pusheConfigProvider) {
        this.contextProvider = contextProvider;
        this.pusheConfigProvider = pusheConfigProvider;
    }

    @Override
    public final AppUtils get() {
        return new AppUtils(contextProvider.get(), pusheConfigProvider.get());
    }
}
