package co.ronash.pushe.messaging

import co.ronash.pushe.utils.log.LogItem
import kotlin.reflect.KProperty

// Holds the lazily created key set together with the metadata of its delegated property
internal class UnknownKeysLogger(private val unknownKeys: Lazy<HashSet<String>>, private val property: KProperty<*>) : Function1<LogItem, Unit> {
        override fun invoke(it: LogItem) {
        it.setMessage("Unidentified keys found in downstream parcel, they will be ignored")
        // Reading unknownKeys.value here creates the lazy set if nothing has created it yet.
        it.putData("Unknown Keys", b.a.g.c(unknownKeys.value).toString())
        }
        }
