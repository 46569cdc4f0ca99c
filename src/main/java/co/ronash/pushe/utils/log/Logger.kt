/*
 * Builds log items at a chosen level, drops those below a minimum level, and hands the rest to
 * handlers along a chain of parent loggers. Items that carry a timeout key take a different path.
 * A task on the shared scheduler stores each one under its key and restarts a debounce timer for
 * that key. Once the key goes quiet, it dispatches either the lone item or a LogGroup of all
 * stored items. Child loggers made by withTags add default tags and share their parent's
 * aggregation state.
 */
package co.ronash.pushe.utils.log

import co.ronash.pushe.utils.subscribeMaybeLogged
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Loggers made by withTags share this aggregation, so logs with the same timeout key from any
 * logger in the tree are grouped together.
 */
open class Logger private constructor(
        private val parent: Logger?,
        var levelFilter: LogLevel,
        private val defaultTags: List<String>,
        private val aggregation: LogAggregation
) {
    /**
     * A root logger with no parent, an INFO filter, no default tags and a fresh aggregation, which
     * its withTags children then share.
     */
    constructor() : this(null, LogLevel.INFO, emptyList(), LogAggregation())

    /**
     * Receives items dispatched at this logger or at any of its descendants; addHandler and
     * dispatch both hold this logger's lock while touching the list.
     */
    val handlers: ArrayList<LogHandler> = ArrayList()

    @Synchronized
    fun addHandler(handler: LogHandler): Boolean{
        return handlers.add(handler)
    }

    /**
     * Affects every logger sharing this aggregation, parents and siblings included, because they
     * all hold the same LogAggregation; tasks and debouncers created afterwards use the new
     * scheduler.
     */
    fun setScheduler(value: Scheduler) {
        aggregation.scheduler = value
    }

    /**
     * The child copies the current levelFilter once, so later changes on the parent don't reach
     * it; tags are appended after the defaults, e.g. defaults [net] plus withTags("http", "retry")
     * gives [net, http, retry].
     */
    fun withTags(vararg tags: String): Logger {
        return if(tags.size == 1 && defaultTags.isEmpty()) {
            Logger(this, levelFilter, listOf(tags.first()), aggregation)
        } else {
            Logger(this, levelFilter, defaultTags + tags.asIterable(), aggregation)
        }
    }

    /**
     * Writes to this logger's handlers first, then recurses to the parent while still holding this
     * lock. A child with handler A under a parent with handler B writes A, then B. Parents do not
     * re-check their own levelFilter here.
     */
    private fun dispatch(item: LogItem) {
        synchronized(this) {
            handlers.forEach {
                it.write(item)
            }
            parent?.dispatch(item)
        }
    }

    @Synchronized
    private fun logRecord(level: LogLevel, msg: String? = null, throwable: Throwable? = null, logContext: (LogItem.() -> Unit)? = null) {
        // The level check happens only here, at the logger that created the item.
        if (level < levelFilter) {
            return
        }

        // Default tags are copied into a new mutable set, so a block that adds tags changes only
        // this item, and duplicate tags collapse.
        val logItem = LogItem(msg, mutableSetOf(*defaultTags.toTypedArray()), level, throwable)
        // The exception's callback runs before the caller's block, so the block can overwrite
        // anything that callback set.
        if (throwable is LogException) {
            throwable.callback?.invoke(logItem)
        }
        logContext?.invoke(logItem)

        // A keyed item is not dispatched now; it goes to a task on the shared scheduler, which may
        // merge it with other items that share the key.
        if (logItem.timeoutKey != null) {
            aggregation.scheduler.scheduleDirect(LogSubmitTask(this, logItem))
        }else{
            dispatch(logItem)
        }
    }

    private fun logRecord(level: LogLevel, msg: String) {
        logRecord(level, msg = msg, throwable = null, logContext = null)
    }

    private fun logRecord(level: LogLevel, msg: String?, throwable: Throwable) {
        logRecord(level, msg = msg, throwable = throwable, logContext = null)
    }

    private fun logRecord(level: LogLevel, msg: String, logContext: (LogItem.() -> Unit)) {
        logRecord(level, msg = msg, throwable = null, logContext = logContext)
    }

    private fun logRecord(level: LogLevel, logContext: (LogItem.() -> Unit)) {
        logRecord(level, msg = null, throwable = null, logContext = logContext)
    }

    fun trace(msg: String) {
        logRecord(LogLevel.TRACE, msg = msg)
    }

    fun trace(msg: String, logContext: LogItem.() -> Unit) {
        logRecord(LogLevel.TRACE, msg = msg, logContext = logContext)
    }

    fun debug(logContext: LogItem.() -> Unit) {
        logRecord(LogLevel.DEBUG, logContext = logContext)
    }

    fun debug(msg: String) {
        logRecord(LogLevel.DEBUG, msg = msg)
    }

    fun debug(msg: String, logContext: LogItem.() -> Unit) {
        logRecord(LogLevel.DEBUG, msg = msg, logContext = logContext)
    }



    fun info(msg: String) {
        logRecord(LogLevel.INFO, msg = msg)
    }

    fun info(msg: String, logContext: LogItem.() -> Unit) {
        logRecord(LogLevel.INFO, msg = msg, logContext = logContext)
    }

    fun warn(logContext: LogItem.() -> Unit) {
        logRecord(LogLevel.WARN, logContext = logContext)
    }

    fun warn(msg: String) {
        logRecord(LogLevel.WARN, msg = msg)
    }

    fun warn(msg: String, logContext: LogItem.() -> Unit) {
        logRecord(LogLevel.WARN, msg = msg, logContext = logContext)
    }

    fun warn(msg: String, throwable: Throwable) {
        logRecord(LogLevel.WARN, msg = msg, throwable = throwable)
    }

    fun warn(msg: String, throwable: Throwable, logContext: LogItem.() -> Unit) {
        logRecord(LogLevel.WARN, msg = msg, throwable = throwable, logContext = logContext)
    }

    /**
     * msg is the throwable's own message, which may be null.
     */
    fun warn(throwable: Throwable) {
        logRecord(LogLevel.WARN, msg = throwable.message, throwable = throwable)
    }



    fun error(logContext: LogItem.() -> Unit) {
        logRecord(LogLevel.ERROR, logContext = logContext)
    }

    fun error(msg: String) {
        logRecord(LogLevel.ERROR, msg = msg)
    }

    fun error(msg: String, logContext: LogItem.() -> Unit) {
        logRecord(LogLevel.ERROR, msg = msg, logContext = logContext)
    }

    fun error(msg: String, throwable: Throwable) {
        logRecord(LogLevel.ERROR, msg = msg, throwable = throwable)
    }

    fun error(msg: String, throwable: Throwable, logContext: LogItem.() -> Unit) {
        logRecord(LogLevel.ERROR, msg = msg, throwable = throwable, logContext = logContext)
    }

    fun error(throwable: Throwable) {
        logRecord(LogLevel.ERROR, msg = throwable.message, throwable = throwable)
    }

    fun error(throwable: Throwable, logContext: LogItem.() -> Unit) {
        logRecord(LogLevel.ERROR, msg = throwable.message, throwable = throwable, logContext = logContext)
    }



    /**
     * An info record whose message (log) and data the block sets.
     */
    fun logMultiple(logContext: LogItem.() -> Unit) {
        logRecord(LogLevel.INFO, logContext = logContext)
    }

    fun wtf(msg: String) {
        logRecord(LogLevel.WTF, msg = msg)
    }

    fun wtf(msg: String, throwable: Throwable) {
        logRecord(LogLevel.WTF, msg = msg, throwable = throwable)
    }

    fun wtf(msg: String, throwable: Throwable, logContext: (LogItem.() -> Unit)) {
        logRecord(LogLevel.WTF, msg = msg, throwable = throwable, logContext = logContext)
    }

    companion object {
        /** A logger of the module's shared logger with these tags. */
        @JvmStatic
        fun tagged(vararg tags: String): Logger = NoLog.withTags(*tags)
    }

    // Collects logs sharing a timeout key and dispatches them together once no new log
    // with that key arrived for timeoutMillis.
    private class LogSubmitTask(
            private val logger: Logger,
            private val logItem: LogItem
    ): Runnable {
        /**
         * Runs on the aggregation scheduler, outside the logger's lock.
         */
        override fun run() {
            val timeoutKey = logItem.timeoutKey
            val timeoutMillis = logItem.timeoutMillis
            // If timeoutMillis is null, the item is neither stored nor dispatched.
            if (timeoutKey != null && timeoutMillis != null) {
                // Starts a new list for the first item of a key, or after an earlier group for
                // that key was flushed.
                if (!logger.aggregation.logs.containsKey(timeoutKey)) {
                    logger.aggregation.logs[timeoutKey] = ArrayList()
                }
                logger.aggregation.logs[timeoutKey]?.add(logItem)

                // Only the first item of a burst creates the debouncer, so its timeoutMillis,
                // callback, message, tags, level and error define the group; later items' timeouts
                // are not used while it lives.
                if(!logger.aggregation.debouncers.containsKey(timeoutKey)) {
                    val timeoutBoolean = PublishSubject.create<Boolean>()
                    // debounce emits once timeoutMillis pass with no onNext, and elementAt(0)
                    // takes that first emission and ends; e.g. with 500 ms and items at 0, 200 and
                    // 400 ms, it flushes at 900 ms with three items.
                    timeoutBoolean.debounce(timeoutMillis, TimeUnit.MILLISECONDS, logger.aggregation.scheduler).elementAt(0).subscribeMaybeLogged {

                        try {
                            // A single stored item is dispatched as it is, without being wrapped
                            // in a group.
                            if (logger.aggregation.logs[timeoutKey]!!.size < 2) {
                                logger.dispatch(logItem)
                            } else {
                                val log = LogGroup(
                                        logger.aggregation.logs[timeoutKey]!!,
                                        logItem.message,
                                        logItem.tags,
                                        logItem.level,
                                        logItem.error,
                                        overrideLevel = logItem.overrideLevel
                                )
                                // The first item's callback sees the group before any handler
                                // does.
                                logItem.callback?.invoke(log)
                                logger.dispatch(log)
                            }
                        } catch (ex: Exception) {
                            // Failures while flushing become an ERROR record on the same logger,
                            // and the cleanup below still runs afterwards.
                            logger.logRecord(LogLevel.ERROR, msg = ex.message, throwable = ex)
                        }

                        // Removing the debouncer and the list lets the next item with this key
                        // start a fresh burst instead of joining a finished one.
                        timeoutBoolean.onComplete()
                        logger.aggregation.debouncers.remove(timeoutKey)
                        logger.aggregation.logs.remove(timeoutKey)
                    }
                    // Stored only after the subscription exists, so the onNext below reaches a
                    // live subscriber.
                    logger.aggregation.debouncers[timeoutKey] = timeoutBoolean
                }
                // Every item, first or later, restarts the quiet period for its key.
                logger.aggregation.debouncers[timeoutKey]?.onNext(true)
            }
        }
    }
}
