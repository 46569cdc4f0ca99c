/*
 * Fetches the PreferenceStore from the AppComponent's getPreferenceStore() on each get(), caching
 * nothing itself, so any sharing of the store depends on the component; a null result throws
 * NullPointerException instead.
 */
package co.ronash.pushe.notification.visitor;

import javax.inject.Provider;

import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.utils.PreferenceStore;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
final class NotificationTrackerProvider implements Provider<PreferenceStore> {
    private final AppComponent appComponent;

    NotificationTrackerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    @Override
    public PreferenceStore get() {
        return Preconditions.checkNotNull(appComponent.getPreferenceStore(), "Cannot return null from a non-@Nullable component method");
    }
}
