/*
 * Converts WifiInfoMessage to and from a JSON object keyed ssid, mac, sig_level, lat, long and
 * time, using delegate adapters fetched from Moshi when the adapter is built. fromJson gathers
 * values into nullable locals and enforces the three required fields once the object is closed. It
 * then constructs the message and applies time, which the constructor lacks. toJson writes the six
 * keys in that fixed order.
 */
package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.utils.TimeSpan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class WifiInfoMessageJsonAdapter(
        moshi: Moshi
) :
        JsonAdapter<WifiInfoMessage>() {
    /**
     * Index order drives the when in fromJson: "long" is position 4, fills wifiLong, and is passed
     * as the longitude argument.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ssid", "mac", "sig_level", "lat",
            "long", "time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "wifiSSID")

    /**
     * Primitive int lookup, so sig_level must be a JSON number that fits an Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "wifiSignal")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "wifiLat")

    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(),
            "time")

    /**
     * An explicit JSON null on ssid, mac, sig_level or time fails inside the loop, and an absent
     * ssid, mac or sig_level fails after endObject. An absent lat or long stays null, and a
     * duplicate key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): WifiInfoMessage? {
        reader.beginObject()
        var wifiSSID: String? = null
        var wifiMac: String? = null
        var wifiSignal: Int? = null
        var wifiLat: String? = null
        var wifiLong: String? = null
        var time: TimeSpan? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> wifiSSID = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'wifiSSID' was null at ${reader.path}")
                1 -> wifiMac = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'wifiMac' was null at ${reader.path}")
                2 -> wifiSignal = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'wifiSignal' was null at ${reader.path}")
                3 -> wifiLat = nullableStringAdapter.fromJson(reader)
                4 -> wifiLong = nullableStringAdapter.fromJson(reader)
                5 -> time = timeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        wifiSSID ?: throw JsonDataException("Required property 'wifiSSID' missing at ${reader.path}")
        wifiMac ?: throw JsonDataException("Required property 'wifiMac' missing at ${reader.path}")
        wifiSignal ?: throw JsonDataException("Required property 'wifiSignal' missing at ${reader.path}")
        // When time was absent, the object keeps the time it already had on creation.
        return WifiInfoMessage(
                wifiSSID, wifiMac, wifiSignal, wifiLat, wifiLong).apply { this.time = time ?: this.time }
    }

    /**
     * Null lat or long values, and their names, are dropped by Moshi's writer unless
     * serializeNulls is set.
     */
    override fun toJson(writer: JsonWriter, value: WifiInfoMessage?) {
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        writer.beginObject()
        writer.name("ssid")
        stringAdapter.toJson(writer, value.wifiSSID)
        writer.name("mac")
        stringAdapter.toJson(writer, value.wifiMac)
        writer.name("sig_level")
        intAdapter.toJson(writer, value.wifiSignal)
        writer.name("lat")
        nullableStringAdapter.toJson(writer, value.wifiLat)
        writer.name("long")
        nullableStringAdapter.toJson(writer, value.longitude)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WifiInfoMessage)"
    }
}
