/*
 * Builds the PackageInfoReader lazily, once, with double-checked locking. Concurrent first callers
 * all get the same reader, and the context provider is consulted only once.
 */
package co.ronash.pushe.utils;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides one PackageInfoReader, made from the context on the first get() and shared by every
 * caller of this provider.
 */
public final class SingleInstanceProvider implements Factory<PackageInfoReader> {
    private final Provider<Context> contextProvider;
    private volatile PackageInfoReader instance;

    private SingleInstanceProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SingleInstanceProvider create(Provider<Context> contextProvider) {
        return new SingleInstanceProvider(contextProvider);
    }

    @Override
    public final PackageInfoReader get() {
        // The unlocked check keeps later calls lock-free. The second check inside the lock stops a
        // thread that waited there from building a second reader. volatile makes a thread that
        // sees a non-null instance also see it fully built.
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = new PackageInfoReader(contextProvider.get());
                }
            }
        }
        return instance;
    }
}
