/*
 * Gives out the AppComponent's HttpClient on every get() by calling getHttpClient() again, keeps
 * no copy of it, and throws NullPointerException with the shown message if that getter yields
 * null.
 */
package co.ronash.pushe.notification.visitor;

import javax.inject.Provider;

import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.utils.HttpClient;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
final class UtilsProvider implements Provider<HttpClient> {
    private final AppComponent appComponent;

    UtilsProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    @Override
    public HttpClient get() {
        return Preconditions.checkNotNull(appComponent.getHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
}
