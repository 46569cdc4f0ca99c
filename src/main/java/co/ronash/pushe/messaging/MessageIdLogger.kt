/*
 * Fills a log item warning that a message inside a parcel had its own `message_id`, which the
 * parcel's id replaces.
 */
package co.ronash.pushe.messaging

import co.ronash.pushe.utils.log.LogItem

internal object MessageIdLogger : Function1<LogItem, Unit> {
        override fun invoke(it: LogItem) {
        it.setMessage("Downstream message in parcel contains a `message_id` field.Messages should not contain a `message_id`, it will be replaced with the parcel's id")
        }
        }
