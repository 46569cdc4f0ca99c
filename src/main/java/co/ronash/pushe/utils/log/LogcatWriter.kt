/*
 * Writes log items to Android logcat, dropping those below a minimum level and optionally adding
 * tags and the data map to the output. The effective level is the item's override level when set,
 * else its own level, and it decides both the filter and which Log method is called.
 */
package co.ronash.pushe.utils.log

import android.util.Log

internal class LogcatWriter(
        private val logTag: String,
        private val minLevel: LogLevel?,
        private val includeData: Boolean,
        private val includeTags: Boolean
) : LogHandler {

    override fun write(logItem: LogItem) {
        // A null minLevel drops every item; otherwise lower levels are skipped, e.g. minLevel WARN
        // drops INFO but keeps ERROR.
        if (minLevel == null || minLevel.compareTo(logItem.overrideLevel ?: logItem.level) > 0) {
            return
        }

        // For example, logTag T with tags a and b gives "T a , b".
        var tag = if (includeTags) "$logTag ${logItem.tags.joinToString(" , ")}" else logTag
        // Logcat tags are limited to 23 characters
        tag = if (tag.length > 23) tag.substring(0, 23) else tag

        var message = logItem.message
        if (includeData) {
            // A null message becomes the text "null" followed by the data map.
            message += "  ${logItem.data}"
        }
        val error = logItem.error
        if (error == null) {
            when (logItem.overrideLevel ?: logItem.level) {
                LogLevel.TRACE -> Log.v(tag, message ?: "")
                LogLevel.DEBUG -> Log.d(tag, message ?: "")
                LogLevel.INFO -> Log.i(tag, message ?: "")
                LogLevel.WARN -> Log.w(tag, message ?: "")
                LogLevel.ERROR -> Log.e(tag, message ?: "")
                LogLevel.WTF -> Log.wtf(tag, message ?: "")
            }
        } else {
            when (logItem.overrideLevel ?: logItem.level) {
                LogLevel.TRACE -> Log.v(tag, message ?: "", error)
                LogLevel.DEBUG -> Log.d(tag, message ?: "", error)
                LogLevel.INFO -> Log.i(tag, message ?: "", error)
                LogLevel.WARN -> Log.w(tag, message ?: "", error)
                LogLevel.ERROR -> Log.e(tag, message ?: "", error)
                LogLevel.WTF -> {
                    // Without a message, the overload taking only the error is used.
                    if (message == null)
                        Log.wtf(tag, error)
                    else Log.wtf(tag, message, error)
                }
            }
        }

    }
}
