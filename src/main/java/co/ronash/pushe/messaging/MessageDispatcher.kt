/*
 * Contract for named senders that turn a SendRequest into an RxJava Completable.
 */
package co.ronash.pushe.messaging

interface MessageDispatcher {

    val name: String

    fun send(request: SendRequest): io.reactivex.Completable

}
