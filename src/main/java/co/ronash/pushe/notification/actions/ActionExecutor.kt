/*
 * Turns an action into a Completable that runs it synchronously only when subscribed.
 */
package co.ronash.pushe.notification.actions

import io.reactivex.Completable

object ActionExecutor {
    fun execute(action: NotificationAction, actionContext: ActionContext): Completable {
        return Completable.fromCallable(ActionCallable(action, actionContext))
    }
}
