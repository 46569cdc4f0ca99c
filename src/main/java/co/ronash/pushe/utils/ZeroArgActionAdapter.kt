/*
 * Lets a Kotlin zero-argument function be passed where RxJava expects an Action.
 */
package co.ronash.pushe.utils

import io.reactivex.functions.Action

internal class ZeroArgActionAdapter(
    private val action: () -> Unit
) : Action {

    override fun run() {
        action()
    }
}
