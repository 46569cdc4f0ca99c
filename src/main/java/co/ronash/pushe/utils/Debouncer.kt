package co.ronash.pushe.utils

import co.ronash.pushe.internal.Schedulers
import co.ronash.pushe.internal.scheduleCpu
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

private val subjects = mutableMapOf<String, PublishSubject<Boolean>>()
private val pendingValues = mutableMapOf<String, MutableList<Any?>>()

/**
 * Runs [func] once no further call with the same [key] has arrived for [time],
 * passing it every value collected for that key in the meantime.
 */
fun <T> debounce(key: String, value: T, time: TimeSpan, func: (List<T>) -> Unit) {
    // subjects and pendingValues are unsynchronized maps, so every access stays inside scheduleCpu
    // or on Schedulers.cpuThread().
    scheduleCpu {
        if (!subjects.containsKey(key)) {
            val subject = PublishSubject.create<Boolean>()
            subjects[key] = subject
            pendingValues[key] = mutableListOf()

            subject.debounce(time.toMillis(), TimeUnit.MILLISECONDS, Schedulers.cpuThread())
                    .subscribeLogged {
                        @Suppress("UNCHECKED_CAST")
                        val valueList = (pendingValues[key] ?: mutableListOf()) as List<T>
                        func(valueList)
                        // Dropping the entries lets the next call with this key start a fresh
                        // subject and an empty list.
                        subjects.remove(key)
                        pendingValues.remove(key)
                        subject.onComplete()
                    }
        }
        // Emitting after registration means the first call also starts the quiet-period timer.
        subjects[key]?.onNext(true)
        // Both overloads share subjects, so a key first created by the value-less overload has no
        // list and this value is not kept.
        pendingValues[key]?.add(value)
    }
}

/**
 * Runs [func] once no further call with the same [key] has arrived for [time].
 */
fun debounce(key: String, time: TimeSpan, func: () -> Unit) {
    scheduleCpu {
        if (!subjects.containsKey(key)) {
            val subject = PublishSubject.create<Boolean>()
            subjects[key] = subject

            subject.debounce(time.toMillis(), TimeUnit.MILLISECONDS, Schedulers.cpuThread())
                    .subscribeLogged {
                        func()
                        subjects.remove(key)
                        subject.onComplete()
                    }
        }
        subjects[key]?.onNext(true)
    }
}
