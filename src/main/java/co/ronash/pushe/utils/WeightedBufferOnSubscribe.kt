package co.ronash.pushe.utils

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.rxkotlin.subscribeBy

/**
 * Collects items until their summed weight reaches the threshold, then emits them as one list.
 * Whatever is left is emitted when the source completes.
 */
internal class WeightedBufferOnSubscribe<T : Any>(
    private val source: Observable<T>,
    private val threshold: Int,
    private val weigher: ((T) -> Int)
) : ObservableOnSubscribe<List<T>> {

    override fun subscribe(emitter: ObservableEmitter<List<T>>) {
        // Each subscription has its own sum and buffer. After each emit the sum restarts at zero,
        // so weight past the threshold is not carried over.
        var weightSum = 0
        var buffer: MutableList<T> = mutableListOf()

        // The buffer is emitted only when the sum reaches the threshold. A threshold of zero or
        // less emits after every item.
        fun emitAndReset() {
            if (weightSum >= threshold) {
                emitter.onNext(buffer)
                weightSum = 0
                buffer = mutableListOf()
            }
        }

        // Leftover items are emitted on completion, even if the list is empty. On error, the
        // partial buffer is not emitted. Disposing the emitter disposes the source subscription.
        emitter.setDisposable(source.subscribeBy(
            onError = { emitter.onError(it) },
            onComplete = { emitter.onNext(buffer); emitter.onComplete() },
            onNext = {
                weightSum += weigher(it)
                buffer.add(it)
                emitAndReset()
            }
        ))
    }
}
