/*
 * Holds the shared Moshi provider and Android context, and pairs them with each notification to
 * build a new ActionContext.
 */
package co.ronash.pushe.notification.actions

import android.content.Context
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.notification.messages.downstream.NotificationMessage

class ActionContextFactory(private val moshi: MoshiProvider, private val context: Context) {

    fun createActionContext(notification: NotificationMessage)
            : ActionContext {
        return ActionContext(notification, context, moshi)
    }
}
