/*
 * Registers the datalytics JSON adapters on a Moshi builder: the upstream message type factory, a
 * factory that maps message classes to their generated adapters, and the NetworkType adapter. When
 * Moshi needs an adapter, MessageAdapterFactory compares the requested type with each known class.
 * On a match it builds a new adapter bound to that Moshi instance. For any other type it returns
 * null, so Moshi tries later factories or its built-in adapters.
 */
package co.ronash.pushe.datalytics

import co.ronash.pushe.datalytics.messages.upstream.AppIsHiddenMessage
import co.ronash.pushe.datalytics.messages.upstream.AppIsHiddenMessageJsonAdapter
import co.ronash.pushe.datalytics.messages.upstream.ApplicationDetailsMessage
import co.ronash.pushe.datalytics.messages.upstream.ApplicationDetailsMessageJsonAdapter
import co.ronash.pushe.datalytics.messages.upstream.ConstantDataMessage
import co.ronash.pushe.datalytics.messages.upstream.ConstantDataMessageJsonAdapter
import co.ronash.pushe.datalytics.messages.upstream.FloatingDataMessage
import co.ronash.pushe.datalytics.messages.upstream.FloatingDataMessageJsonAdapter
import co.ronash.pushe.datalytics.messages.upstream.SSP
import co.ronash.pushe.datalytics.messages.upstream.SSPJsonAdapter
import co.ronash.pushe.datalytics.messages.upstream.UpstreamMessageTypes
import co.ronash.pushe.datalytics.messages.upstream.VariableDataMessage
import co.ronash.pushe.datalytics.messages.upstream.VariableDataMessageJsonAdapter
import co.ronash.pushe.datalytics.messages.upstream.WifiInfoMessage
import co.ronash.pushe.datalytics.messages.upstream.WifiInfoMessageJsonAdapter
import co.ronash.pushe.utils.NetworkType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal class MoshiAdapters {

    /**
     * Meant to run on a builder before build(). Moshi consults factories in the order they were
     * added, so UpstreamMessageTypes.factory gets the first chance at every type.
     */
    internal object MoshiConfigurator : (Moshi.Builder) -> Unit {
        override fun invoke(it: Moshi.Builder) {
            it.apply {
                add(UpstreamMessageTypes.factory)
                add(MessageAdapterFactory)
                add(NetworkType.Adapter())
            }
        }

        internal object MessageAdapterFactory : JsonAdapter.Factory {
            /**
             * The annotations set is never read, so a qualified request for one of these classes
             * still gets the plain generated adapter.
             */
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // The match uses Type equality, so a parameterized or wildcard type that wraps one
                // of these classes does not match and falls to else.
                return when (type) {
                    ApplicationDetailsMessage::class.java -> ApplicationDetailsMessageJsonAdapter(moshi)
                    WifiInfoMessage::class.java -> WifiInfoMessageJsonAdapter(moshi)
                    ConstantDataMessage::class.java -> ConstantDataMessageJsonAdapter(moshi)
                    VariableDataMessage::class.java -> VariableDataMessageJsonAdapter(moshi)
                    FloatingDataMessage::class.java -> FloatingDataMessageJsonAdapter(moshi)
                    AppIsHiddenMessage::class.java -> AppIsHiddenMessageJsonAdapter(moshi)
                    SSP::class.java -> SSPJsonAdapter(moshi)
                    else -> null
                }
            }
        }
    }
}
