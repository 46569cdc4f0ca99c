package co.ronash.pushe.notification.visitor;

import javax.inject.Provider;

import co.ronash.pushe.component.AppComponent;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
final class JsonProvider implements Provider<com.b.a.a.j> {
    private final AppComponent appComponent;

    JsonProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    @Override
    public com.b.a.a.j get() {
        return Preconditions.checkNotNull(appComponent.getRxPreferences(), "Cannot return null from a non-@Nullable component method");
    }
}
