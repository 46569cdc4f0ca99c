/*
 * Fills a log item for a downstream message whose data was neither a List nor a Map.
 */
package co.ronash.pushe.messaging

import co.ronash.pushe.utils.log.LogItem

internal class InvalidMessageLogger(private val data: Any, private val messageType: Int) : Function1<LogItem, Unit> {
        override fun invoke(it: LogItem) {
        it.setMessage("Invalid message type received in downstream message, it was neither List or Map")
        // Only the simple class name of the data is logged, not its contents.
        it.putData("Message Data Class", data::class.java.simpleName)
        it.putData("Message Type", messageType)
        }
        }
