package co.ronash.pushe.notification.component;

import javax.inject.Provider;

import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.internal.MoshiProvider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
final class MoshiProviderProvider implements Provider<MoshiProvider> {
    private final AppComponent appComponent;

    MoshiProviderProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    @Override
    public MoshiProvider get() {
        return Preconditions.checkNotNull(appComponent.getMoshiProvider(), "Cannot return null from a non-@Nullable component method");
    }
}
