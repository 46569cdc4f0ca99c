package co.ronash.pushe.utils

import co.ronash.pushe.utils.log.NoLog

internal object CrashReporter {

    /**
     * Installs the [ReportingHandler] to the [Thread.defaultUncaughtExceptionHandler].
     */
    @JvmStatic
    fun install() {
        // The previous handler, if any, is kept so crashes outside the SDK still reach it.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(ReportingHandler(defaultHandler))
    }

    /**
     * Returns true if the input [Throwable] or one of its causes has Pushe SDK code in its
     * stacktrace, or false if it comes from the host app
     */
    private fun isFromSdk(throwable: Throwable): Boolean {
        var thr: Throwable? = throwable
        while (thr != null) {
            // Substring match on class names: any frame in any cause whose class contains the
            // package name marks the crash as from the SDK.
            val isFromSdk = thr.stackTrace
                    .firstOrNull { it.className.contains("co.ronash.pushe") } != null
            if (isFromSdk) return true
            thr = thr.cause
        }
        return false
    }

    /**
     * Logs uncaught exceptions that come from the Pushe SDK, then passes every exception on
     * to the [defaultHandler].
     */
    private class ReportingHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?)
        : Thread.UncaughtExceptionHandler {

        override fun uncaughtException(thread: Thread, e: Throwable) {
            if (isFromSdk(e)) {
                // SDK crashes are logged first, and then go on to defaultHandler as well.
                NoLog.wtf("Unhandled exception occurred in Pushe SDK", e) {
                    putData("Thread", thread.name)
                }
            }
            defaultHandler?.uncaughtException(thread, e)
        }
    }
}
