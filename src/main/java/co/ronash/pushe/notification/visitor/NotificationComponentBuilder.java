/*
 * Collects the one required AppComponent and builds a NotificationComponentImpl from it;
 * setAppComponent rejects null at once with NullPointerException, and build() throws
 * IllegalStateException if no AppComponent was ever set.
 */
package co.ronash.pushe.notification.visitor;

import co.ronash.pushe.component.AppComponent;
import dagger.internal.Preconditions;

public final class NotificationComponentBuilder {
        private AppComponent appComponent;

        NotificationComponentBuilder() {
        }

        public NotificationComponentBuilder setAppComponent(AppComponent appComponentParam) {
                this.appComponent = Preconditions.checkNotNull(appComponentParam);
                return this;
        }

        /**
         * Each call makes a separate component with its own cached objects, so two built
         * components never share a NotificationController.
         */
        public NotificationComponent build() {
                Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
                return new NotificationComponentImpl(appComponent);
        }
}
