/*
 * Extension functions that subscribe RxJava sources through small adapter classes, so callers pass
 * Kotlin lambdas and have errors routed to logging consumers tagged with errorLogTags. Each
 * returns Unit and discards the Disposable, hence the suppressed CheckResult, so the caller gets
 * no handle to cancel the subscription. The WithHandlers variants send errors to the caller's own
 * callback instead.
 */
package co.ronash.pushe.utils

import android.annotation.SuppressLint
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.functions.Functions

/**
 * Groups items into lists whose summed weights reach threshold. For example, with threshold 5 and
 * weights 2, 2, 3, the sums run 2, 4, 7, so [a, b, c] is emitted at 7, and any remainder, possibly
 * empty, is emitted on completion.
 */
fun <T : Any> Observable<T>.bufferByWeight(threshold: Int, criteria: (T) -> Int): Observable<List<T>> {
    return Observable.create(WeightedBufferOnSubscribe<T>(this, threshold, criteria))
}

@SuppressLint("CheckResult")
fun <T> Observable<T>.subscribeLogged(
    errorLogTags: Array<String> = emptyArray(),
    onNext: ((T) -> Unit)?
) {
    subscribe(
        OneArgConsumerAdapter(onNext ?: NoOpOnNext),
        ObservableErrorLogger<T>(errorLogTags)
    )
}

@SuppressLint("CheckResult")
fun <T> Single<T>.subscribeSingleLogged(
    errorLogTags: Array<String> = emptyArray(),
    onSuccess: (T) -> Unit
) {
    subscribe(
        OneArgConsumerAdapter(onSuccess),
        SingleErrorLogger<T>(errorLogTags)
    )
}


@SuppressLint("CheckResult")
fun <T> Maybe<T>.subscribeMaybeLogged(
    errorLogTags: Array<String> = emptyArray(),
    onSuccess: (T) -> Unit
) {
    // A Maybe can also complete empty, so an empty action is passed, and an empty Maybe calls
    // neither onSuccess nor the logger.
    subscribe(
        OneArgConsumerAdapter(onSuccess),
        MaybeErrorLogger<T>(errorLogTags),
        Functions.EMPTY_ACTION
    )
}

@SuppressLint("CheckResult")
fun Completable.subscribeCompletableLogged(
    errorLogTags: Array<String> = emptyArray(),
    onComplete: (() -> Unit)? = null
) {
    subscribe(
        ZeroArgActionAdapter(onComplete ?: NoOpOnComplete),
        CompletableErrorLogger<Unit>(errorLogTags)
    )
}

/**
 * Unlike subscribeLogged, an Exception thrown by onNext is caught and logged for that item, so
 * later items are still delivered.
 */
@SuppressLint("CheckResult")
fun <T> Observable<T>.subscribeObservedLogged(
    errorLogTags: Array<String> = emptyArray(),
    onNext: ((T) -> Unit)?
) {
    // Upstream errors are logged and then swallowed, ending the stream quietly
    doOnError(UnhandledErrorLogger<T>(errorLogTags))
        .onErrorResumeNext(Observable.empty<T>())
        .subscribe(
            GuardedOnNextConsumer(onNext, errorLogTags),
            RelayTerminationLogger(errorLogTags)
        )
}

@SuppressLint("CheckResult")
fun <T> Observable<T>.subscribeWithHandlers(
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit
) {
    subscribe(
        OneArgConsumerAdapter(onNext),
        OneArgConsumerAdapter(onError)
    )
}

@SuppressLint("CheckResult")
fun Completable.subscribeCompletableWithHandlers(
    onComplete: () -> Unit,
    onError: (Throwable) -> Unit
) {
    subscribe(
        ZeroArgActionAdapter(onComplete),
        OneArgConsumerAdapter(onError)
    )
}
