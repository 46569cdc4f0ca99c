/*
 * Hands out the AppComponent's Context on each get(), asking the component again every time rather
 * than caching, and throws NullPointerException with the shown message if the component returns
 * null.
 */
package co.ronash.pushe.notification.visitor;

import android.content.Context;

import javax.inject.Provider;

import co.ronash.pushe.component.AppComponent;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
final class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
}
