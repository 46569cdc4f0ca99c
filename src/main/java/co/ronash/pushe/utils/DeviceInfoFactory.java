/*
 * Dagger factory whose every get() builds a new DeviceInfo around the current Context from its
 * provider.
 */
package co.ronash.pushe.utils;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory<DeviceInfo> {
    private final Provider<Context> contextProvider;

    public DeviceInfoFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final DeviceInfo get() {
        return new DeviceInfo(contextProvider.get());
    }
}
