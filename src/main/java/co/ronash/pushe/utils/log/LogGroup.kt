/*
 * A log item that bundles a list of other items under its own message, tags and level.
 */
package co.ronash.pushe.utils.log

import java.util.concurrent.TimeUnit

class LogGroup(
        val logs: List<LogItem>,
        message: String?,
        tags: MutableSet<String>,
        level: LogLevel,
        error: Throwable?,
        overrideLevel: LogLevel?
) : LogItem(message, tags, level, error, overrideLevel) {

    /**
     * The empty body means scheduling a group leaves its timeout key, timeout and callback unset.
     */
    override fun schedule(key: String, timeout: Long, timeUnits: TimeUnit, callback: (LogGroup.() -> Unit)?) {
    }
}
