/*
 * Tracks SDK and app lifecycle state in RxJava BehaviorRelays and exposes it as streams, one-shot
 * completables and boolean snapshots. The signal methods push true into the pre-init, ready,
 * registration and boot relays. The ON_START and ON_STOP callbacks push true and false into the
 * app-open relay. Readers either poll a relay's latest value or subscribe, and subscribers receive
 * emissions on Schedulers.cpuThread(). Behavior relays replay their latest value, so a subscriber
 * that arrives after a signal still sees it.
 */
package co.ronash.pushe

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import co.ronash.pushe.internal.Schedulers
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Predicate

class PusheLifecycle(private val context: Context) : LifecycleObserver {
    /**
     * These three relays start at false, so a new subscriber first gets false, which the filters
     * drop.
     */
    private val preInitRelay = BehaviorRelay.createDefault(false)
    private val readyRelay = BehaviorRelay.createDefault(false)
    private val registrationRelay = BehaviorRelay.createDefault(false)
    /**
     * These two relays have no initial value, so subscribers receive nothing until the first
     * event.
     */
    private val appOpenedRelay = BehaviorRelay.create<Boolean>()
    private val bootCompleteRelay = BehaviorRelay.create<Boolean>()

    /**
     * Drops repeated foreground events and passes only true. For example, the sequence start,
     * start, stop, start emits true twice.
     */
    val appOpenedStream: Observable<Boolean> = appOpenedRelay
            .observeOn(Schedulers.cpuThread())
            .distinctUntilChanged()
            .filter(PusheLifecycle.AppOpenedFilter)

    val appClosedStream: Observable<Boolean> = appOpenedRelay
            .observeOn(Schedulers.cpuThread())
            .distinctUntilChanged()
            .filter(PusheLifecycle.AppClosedFilter)

    /**
     * There is no distinctUntilChanged here, so each signalBootComplete call emits again.
     */
    val bootCompleteStream: Observable<Boolean> = bootCompleteRelay
            .observeOn(Schedulers.cpuThread())
            .filter(PusheLifecycle.BootCompleteFilter)

    /**
     * Reads false before any ON_START has arrived.
     */
    val isAppOpened: Boolean
        get() = appOpenedRelay.value ?: false

    /**
     * Completes as soon as a true value is seen. If pre-init was already signalled, the replayed
     * value makes it complete immediately.
     */
    val preInitCompletable: Completable
        get() = preInitRelay
                .filter(PusheLifecycle.PreInitFilter)
                .take(1)
                .ignoreElements()
                .observeOn(Schedulers.cpuThread())

    fun signalPreInit() {
        preInitRelay.accept(true)
    }

    fun signalReady() {
        readyRelay.accept(true)
    }

    val registrationCompletable: Completable
        get() = registrationRelay
                .filter(RegistrationFilter)
                .take(1)
                .ignoreElements()
                .observeOn(Schedulers.cpuThread())

    val isRegistered: Boolean
        get() = registrationRelay.value == true

    fun signalRegistered() {
        registrationRelay.accept(true)
    }

    /**
     * These callbacks fire only once this observer has been added to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun moveToForeground() {
        appOpenedRelay.accept(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun moveToBackground() {
        appOpenedRelay.accept(false)
    }

    fun signalBootComplete() {
        bootCompleteRelay.accept(true)
    }

    private object PreInitFilter : Predicate<Boolean> {
        @Throws(Exception::class)
        override fun test(value: Boolean) = value
    }

    private object RegistrationFilter : Predicate<Boolean> {
        @Throws(Exception::class)
        override fun test(value: Boolean): Boolean {
            return value
        }
    }

    private object AppOpenedFilter : Predicate<Boolean> {
        @Throws(Exception::class)
        override fun test(value: Boolean): Boolean {
            return value
        }
    }

    private object AppClosedFilter : Predicate<Boolean> {
        @Throws(Exception::class)
        override fun test(value: Boolean): Boolean {
            return !value
        }
    }

    private object BootCompleteFilter : Predicate<Boolean> {
        @Throws(Exception::class)
        override fun test(value: Boolean): Boolean {
            return value
        }
    }
}
