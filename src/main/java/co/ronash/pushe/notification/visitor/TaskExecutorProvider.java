/*
 * Provides the TaskScheduler by asking the AppComponent's getTaskScheduler() each time get() is
 * called, without caching, and turns a null answer into a NullPointerException carrying the
 * message shown.
 */
package co.ronash.pushe.notification.visitor;

import javax.inject.Provider;

import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.internal.task.TaskScheduler;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
final class TaskExecutorProvider implements Provider<TaskScheduler> {
    private final AppComponent appComponent;

    TaskExecutorProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    @Override
    public TaskScheduler get() {
        return Preconditions.checkNotNull(appComponent.getTaskScheduler(), "Cannot return null from a non-@Nullable component method");
    }
}
