/*
 * A LogException for notifications that carries a message, an optional cause and an optional
 * callback that receives a LogItem.
 */
package co.ronash.pushe.notification

import co.ronash.pushe.utils.log.LogException
import co.ronash.pushe.utils.log.LogItem

class NotificationException(message: String,
                            e: Throwable? = null,
                            callback: ((LogItem) -> Unit)? = null)
    : LogException(message, e, callback)
