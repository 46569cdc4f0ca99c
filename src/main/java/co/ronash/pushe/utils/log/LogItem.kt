/*
 * Holds one mutable log entry: message, tags, level, optional error and override level, plus a
 * free-form data map, creation time and flushed and cancelled flags. Public methods change the
 * entry in place, and schedule stores a timeout key, its length in milliseconds and a callback,
 * which LogGroup overrides to do nothing.
 */
package co.ronash.pushe.utils.log

import co.ronash.pushe.utils.TimeSpan
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

open class LogItem(
        var message: String?,
        internal val tags: MutableSet<String>,
        internal val level: LogLevel,
        internal var error: Throwable? = null,
        internal var overrideLevel: LogLevel? = null
) {
    internal val data = HashMap<String, Any?>()
    /**
     * Set once, when the item is built, from the current clock.
     */
    internal val timestamp: Date = Calendar.getInstance().time
    internal var isCancelled: Boolean = false
        private set
    internal var isFlushed: Boolean = false
        private set
    internal var label: String? = null
        private set
    internal var callback: (LogGroup.() -> Unit)? = null
        private set


    internal var timeoutKey: String? = null
        private set
    internal var timeoutMillis: Long? = null
        private set

    fun putData(key: String, value: Any?) {
        data[key] = value
    }

    /**
     * The JVM name avoids a clash with the setter generated for the message property, which has
     * the same signature.
     */
    @JvmName("updateMessage")
    fun setMessage(message: String?) {
        this.message = message
    }

    fun log(message: String?) {
        this.message = message
    }

    fun setError(error: Throwable?) {
        this.error = error
    }

    fun addTags(vararg values: String) {
        tags.addAll(values)
    }

    fun flush() {
        isFlushed = true
    }

    open fun schedule(key: String, timeout: Long, timeUnits: TimeUnit, callback: (LogGroup.() -> Unit)?) {
        timeoutKey = key
        // For example, 2 with TimeUnit.SECONDS stores 2000.
        timeoutMillis = timeUnits.toMillis(timeout)
        this.callback = callback
    }

    fun schedule(key: String, time: TimeSpan, callback: (LogGroup.() -> Unit)?) {
        // Going through the open overload means a subclass override, as in LogGroup, still
        // applies.
        schedule(key, time.toMillis(), TimeUnit.MILLISECONDS, callback)
    }
}
