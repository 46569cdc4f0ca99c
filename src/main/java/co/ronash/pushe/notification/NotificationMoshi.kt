/*
 * Supplies a configurer that registers notification JSON adapters on a Moshi builder: first the
 * action adapters, then a factory that serves NotificationButton.
 */
package co.ronash.pushe.notification

import co.ronash.pushe.notification.actions.ActionAdapters
import co.ronash.pushe.notification.messages.downstream.NotificationButton
import co.ronash.pushe.notification.messages.downstream.NotificationButtonJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class NotificationMoshi {
    /**
     * Registers the action adapters and the notification button adapter on a Moshi builder
     */
    internal object MoshiConfigurer : (Moshi.Builder) -> Unit {

        /**
         * Both registrations only take effect for a Moshi built from this builder after the call.
         */
        override fun invoke(builder: Moshi.Builder) {
            builder.add(ActionAdapters.adapter())
            builder.add(ButtonAdapterFactory)
        }

        object ButtonAdapterFactory : JsonAdapter.Factory {
            override fun create(type: Type,
                                annotations: Set<Annotation>,
                                moshi: Moshi):
                    JsonAdapter<*>? {
                // Matches only this exact class and ignores annotations. Any other type gets null,
                // which lets Moshi try the next factory.
                if (type == NotificationButton::class.java) {
                    return NotificationButtonJsonAdapter(moshi)
                } else return null
            }

        }
    }
}
