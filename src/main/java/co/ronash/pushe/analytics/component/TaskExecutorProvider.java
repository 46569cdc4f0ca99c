package co.ronash.pushe.analytics.component;

import co.ronash.pushe.component.AppComponent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls the parent's getTaskScheduler on every get with no caching. A null result throws
 * NullPointerException.
 */
final class TaskExecutorProvider implements Provider {
    private final AppComponent appComponent;

    TaskExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(appComponent.getTaskScheduler(), "Cannot return null from a non-@Nullable component method");
    }
}
