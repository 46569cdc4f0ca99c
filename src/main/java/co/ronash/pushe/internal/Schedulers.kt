package co.ronash.pushe.internal

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import java.util.concurrent.Executor
import io.reactivex.schedulers.Schedulers as RxSchedulers
import java.util.concurrent.Executors

/**
 * The module's schedulers. cpu is one single thread: state that is only touched from it (the
 * debouncer maps, the message store) needs no locks.
 */
object PusheSchedulers {
    val cpu: Scheduler = NamedScheduler("cpu", RxSchedulers.from(
            Executors.newSingleThreadExecutor { Thread(it, "pushe-cpu").apply { isDaemon = true } }))

    val io: Scheduler = NamedScheduler("io", RxSchedulers.io())

    val ui: Scheduler = NamedScheduler("ui", RxSchedulers.from(MainThreadExecutor))

    private object MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}

object Schedulers {
    @JvmStatic
    fun cpuThread(): Scheduler = PusheSchedulers.cpu

    @JvmStatic
    fun ioThread(): Scheduler = PusheSchedulers.io

    @JvmStatic
    fun background(): Scheduler = PusheSchedulers.io

    @JvmStatic
    fun computation(): Scheduler = RxSchedulers.computation()
}
