/*
 * Hands a block to the io, cpu or ui scheduler of PusheSchedulers with no delay and returns the
 * resulting Disposable.
 */
package co.ronash.pushe.internal

inline fun scheduleIo(noinline f: () -> Unit) = PusheSchedulers.io.scheduleDirect(f)

inline fun scheduleCpu(noinline f: () -> Unit) = PusheSchedulers.cpu.scheduleDirect(f)

inline fun scheduleUi(noinline f: () -> Unit) = PusheSchedulers.ui.scheduleDirect(f)
