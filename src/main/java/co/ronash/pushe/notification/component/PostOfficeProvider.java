package co.ronash.pushe.notification.component;

import javax.inject.Provider;

import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.messaging.PostOffice;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
final class PostOfficeProvider implements Provider<PostOffice> {
    private final AppComponent appComponent;

    PostOfficeProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    @Override
    public PostOffice get() {
        return Preconditions.checkNotNull(appComponent.getPostOffice(), "Cannot return null from a non-@Nullable component method");
    }
}
