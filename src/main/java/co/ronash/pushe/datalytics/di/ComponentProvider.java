package co.ronash.pushe.datalytics.di;

import co.ronash.pushe.component.AppComponent;
import javax.inject.Provider;

/**
 * Unlike its siblings, this provider applies no Preconditions check, so a null telephony manager
 * reaches consumers.
 */
final class ComponentProvider implements Provider {
    private final AppComponent component;

    ComponentProvider(AppComponent component) {
        this.component = component;
    }

    // The telephony manager may be null, so it is returned unchecked.
    @Override
    public final Object get() {
        return this.component.getTelephonyManager();
    }
}
