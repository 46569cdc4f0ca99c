package co.ronash.pushe.notification.component;

import javax.inject.Provider;

import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.internal.task.TaskScheduler;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
final class TaskSchedulerProvider implements Provider<TaskScheduler> {
    private final AppComponent appComponent;

    TaskSchedulerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    @Override
    public TaskScheduler get() {
        return Preconditions.checkNotNull(appComponent.getTaskScheduler(), "Cannot return null from a non-@Nullable component method");
    }
}
