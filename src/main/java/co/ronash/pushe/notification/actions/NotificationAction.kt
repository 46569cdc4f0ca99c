package co.ronash.pushe.notification.actions

import io.reactivex.Completable

/**
 * executeAsync defers execute through ActionExecutor.
 */
interface NotificationAction {
    /**
     * Executes action synchronously
     */
    fun execute(actionContext: ActionContext)

    /**
     * Executes action asynchronously
     */
    fun executeAsync(actionContext: ActionContext): Completable = ActionExecutor.execute(this, actionContext)
}
