/*
 * Serialises a send request as its parent does, then writes each stamp entry as an extra JSON name
 * and value.
 */
package co.ronash.pushe.messaging

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class StampedParcel(parcel: SendRequest, private val stamp: Map<String, Any>) : SendRequest(parcel.parcelId, parcel.messages){
        override fun writeJson(moshi: Moshi, writer: JsonWriter) {
        // The parent's fields are written first, and the stamp entries follow in the map's
        // iteration order.
        super.writeJson(moshi, writer)
        stamp.forEach {
        writer.name(it.key)
        when(it.value){
        is String -> writer.value(it.value as String)
        is Int -> writer.value(it.value as Int)
        is Boolean -> writer.value(it.value as Boolean)
        is Long -> writer.value(it.value as Long)
        is Double -> writer.value(it.value as Double)
        }
        }
        }
        }
