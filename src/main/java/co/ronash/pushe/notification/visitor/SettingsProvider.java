/*
 * Answers get() with the AppComponent's getDeviceUtils(), asked again on each call; a null is
 * refused with NullPointerException, and the same getter also feeds NotificationComponentImpl
 * directly.
 */
package co.ronash.pushe.notification.visitor;

import javax.inject.Provider;

import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.utils.DeviceUtils;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
final class SettingsProvider implements Provider<DeviceUtils> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    @Override
    public DeviceUtils get() {
        return Preconditions.checkNotNull(appComponent.getDeviceUtils(), "Cannot return null from a non-@Nullable component method");
    }
}
