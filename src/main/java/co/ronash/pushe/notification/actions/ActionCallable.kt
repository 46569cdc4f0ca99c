/*
 * Wraps a notification action as a Callable that runs it synchronously and returns Unit.
 */
package co.ronash.pushe.notification.actions

import java.util.concurrent.Callable

internal class ActionCallable(val action: NotificationAction, val actionContext: ActionContext) : Callable<Any> {
    override fun call(): Any {
        action.execute(actionContext)
        return Unit
    }
}
