/*
 * Sealed network kinds that Moshi writes to JSON as their plain name string.
 */
package co.ronash.pushe.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

sealed class NetworkType(val name: String) {

    internal class Adapter {
        @ToJson
        fun toJson(networkType: NetworkType): String {
            // Only the name is written, so NetworkWifi's details never reach the JSON.
            return networkType.name
        }
        
        @FromJson
        fun fromJson(json: String): NetworkType {
            throw NotImplementedError("De-serializing NetworkType is not supported")
        }
    }
}
