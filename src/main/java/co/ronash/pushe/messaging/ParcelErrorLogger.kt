/*
 * Fills a log item with a parcel-parsing exception, the parcel id and the message type.
 */
package co.ronash.pushe.messaging

import co.ronash.pushe.utils.log.LogItem
import kotlin.jvm.internal.Ref

internal class ParcelErrorLogger(private val exception: Exception, private val message: Pair<Any, Any>, private val parcelRef: Ref.ObjectRef<String>) : Function1<LogItem, Unit> {
        override fun invoke(it: LogItem) {
        it.setError(exception)
        // The id is read from the shared reference at invoke time, so it shows the value set by
        // then.
        it.putData("Parcel Id", parcelRef.element)
        it.putData("Message Type", message.first)
        }
        }
