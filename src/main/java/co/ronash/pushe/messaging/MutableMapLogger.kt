/*
 * Fills a log item for downstream message data that was not a mutable map during parcel parsing.
 */
package co.ronash.pushe.messaging

import co.ronash.pushe.utils.log.LogItem

internal class MutableMapLogger(private val message: Pair<Any, Any>) : Function1<LogItem, Unit> {
        override fun invoke(it: LogItem) {
        it.setMessage("Downstream message data was not a mutable map when parsing parcel")
        // The pair's second element is the message data and its first is the message type.
        it.putData("Message Data Class", message.second::class.java.simpleName)
        it.putData("Message Type", message.first)
        }
        }
