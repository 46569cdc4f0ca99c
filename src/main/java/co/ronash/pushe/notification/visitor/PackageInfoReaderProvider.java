/*
 * Dagger factory whose every get() builds a new PackageInfoReader from the Context its provider
 * returns. Unlike SingleInstanceProvider, it shares nothing between calls.
 */
package co.ronash.pushe.notification.visitor;

import android.content.Context;

import javax.inject.Provider;

import co.ronash.pushe.utils.PackageInfoReader;
import dagger.internal.Factory;

/**
 * Produces a PackageInfoReader from a Context.
 */
final class PackageInfoReaderProvider implements Factory<PackageInfoReader> {
    private final Provider<Context> contextProvider;

    PackageInfoReaderProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PackageInfoReader get() {
        return new PackageInfoReader(contextProvider.get());
    }
}
