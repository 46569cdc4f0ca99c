package co.ronash.pushe.notification.actions

import io.reactivex.Completable

/**
 * WebViewAction implements executeAsync by deferring execute through ActionExecutor.
 */
interface NotificationAction {
    /**
     * Executes action synchronously
     */
    fun execute(actionContext: ActionContext)

    /**
     * Executes action asynchronously
     */
    fun executeAsync(actionContext: ActionContext): Completable
}
