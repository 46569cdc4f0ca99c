/*
 * Looks up the PostOffice through the AppComponent's getPostOffice() every time get() runs,
 * holding nothing between calls; should the component return null, a NullPointerException with the
 * shown message is thrown.
 */
package co.ronash.pushe.notification.visitor;

import javax.inject.Provider;

import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.messaging.PostOffice;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
final class MessagingProvider implements Provider<PostOffice> {
    private final AppComponent appComponent;

    MessagingProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    @Override
    public PostOffice get() {
        return Preconditions.checkNotNull(appComponent.getPostOffice(), "Cannot return null from a non-@Nullable component method");
    }
}
