/*
 * Shared, stateless factory that builds a new ClickThrottle with no arguments on every get().
 */
package co.ronash.pushe.analytics.util;

import dagger.internal.Factory;

public final class AnalyticsStateFactory implements Factory<ClickThrottle> {
    /**
     * One instance suffices because the factory holds no state.
     */
    private static final AnalyticsStateFactory INSTANCE = new AnalyticsStateFactory();

    public static AnalyticsStateFactory getInstance() {
        return INSTANCE;
    }

    @Override public final ClickThrottle get() {
        return new ClickThrottle();
    }

}
