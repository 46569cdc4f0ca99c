/*
 * Returns the AppComponent's RxSharedPreferences on each get() by calling getRxPreferences()
 * afresh; no instance is held between calls, and a null result is converted into a
 * NullPointerException with the shown message.
 */
package co.ronash.pushe.notification.visitor;

import javax.inject.Provider;

import co.ronash.pushe.component.AppComponent;
import dagger.internal.Preconditions;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
final class JsonProvider implements Provider<RxSharedPreferences> {
    private final AppComponent appComponent;

    JsonProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    @Override
    public RxSharedPreferences get() {
        return Preconditions.checkNotNull(appComponent.getRxPreferences(), "Cannot return null from a non-@Nullable component method");
    }
}
