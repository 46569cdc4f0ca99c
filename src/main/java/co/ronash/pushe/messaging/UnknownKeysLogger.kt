/*
 * Fills a log item that lists the unrecognised keys in a downstream parcel, which are ignored.
 */
package co.ronash.pushe.messaging

import co.ronash.pushe.utils.log.LogItem

// Holds the lazily created key set
internal class UnknownKeysLogger(private val unknownKeys: Lazy<HashSet<String>>) : Function1<LogItem, Unit> {
        override fun invoke(it: LogItem) {
        it.setMessage("Unidentified keys found in downstream parcel, they will be ignored")
        // Reading value creates the set if it does not exist yet, and the keys print as "[a, b]".
        it.putData("Unknown Keys", unknownKeys.value.toList().toString())
        }
        }
