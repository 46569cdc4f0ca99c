/*
 * Converts a FloatingDataMessage to and from a JSON object with nine keys; the last key, time, is
 * set on the message after it is built. fromJson reads every key into a local and keeps a flag for
 * each of the four defaulted properties, which separates an explicit JSON null from an absent key.
 * It then builds a throwaway instance from the four leading values to obtain the constructor
 * defaults. The returned instance takes either the parsed value or that default. toJson always
 * writes all nine keys in the same order.
 */
package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.utils.NetworkType
import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FloatingDataMessageJsonAdapter(moshi: Moshi) : JsonAdapter<FloatingDataMessage>() {
  /**
   * Positions 0 to 8 match the when branches in fromJson; "long" maps to the longitude property
   * and "type" maps to networkType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "long", "ip", "type",
      "ssid", "sig_level", "mac", "network", "time")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "lat")

  private val nullableNetworkTypeAdapter: JsonAdapter<NetworkType?> =
      moshi.adapter(NetworkType::class.java, emptySet(), "networkType")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "wifiNetworkSignal")

  private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(), "time")

  override fun fromJson(reader: JsonReader): FloatingDataMessage {
    var lat: String? = null
    var longitude: String? = null
    var ip: String? = null
    var networkType: NetworkType? = null
    var ssid: String? = null
    var wifiNetworkSignal: Int? = null
    var mac: String? = null
    var network: String? = null
    var time: TimeSpan? = null
    reader.beginObject()
    // Each flag becomes 1 once its key is read, even when the value read is null.
    var ssidSet: Int = 0
    var wifiNetworkSignalSet: Int = 0
    var macSet: Int = 0
    var networkSet: Int = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lat = nullableStringAdapter.fromJson(reader)
        1 -> longitude = nullableStringAdapter.fromJson(reader)
        2 -> ip = nullableStringAdapter.fromJson(reader)
        3 -> networkType = nullableNetworkTypeAdapter.fromJson(reader)
        4 -> {
          ssid = nullableStringAdapter.fromJson(reader)
          ssidSet = 1
        }
        5 -> {
          wifiNetworkSignal = nullableIntAdapter.fromJson(reader)
          wifiNetworkSignalSet = 1
        }
        6 -> {
          mac = nullableStringAdapter.fromJson(reader)
          macSet = 1
        }
        7 -> {
          network = nullableStringAdapter.fromJson(reader)
          networkSet = 1
        }
        // Unlike the other keys, time may be absent but must not be null.
        8 -> time = timeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()


    // Instance built with the constructor defaults for properties absent from the JSON
    val default = FloatingDataMessage(lat, longitude, ip, networkType)
    return FloatingDataMessage(
        lat = lat ?: default.lat,
        longitude = longitude ?: default.longitude,
        ip = ip ?: default.ip,
        networkType = networkType ?: default.networkType,
        ssid = if (ssidSet == 0) default.ssid else ssid,
        wifiNetworkSignal = if (wifiNetworkSignalSet == 0) default.wifiNetworkSignal else wifiNetworkSignal,
        mac = if (macSet == 0) default.mac else mac,
        network = if (networkSet == 0) default.network else network
    ).apply {
      // With no time key, the property keeps the value the new message already holds instead of
      // being set to null.
      this.time = time ?: this.time
    }
  }

  override fun toJson(writer: JsonWriter, value: FloatingDataMessage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    nullableStringAdapter.toJson(writer, value.lat)
    writer.name("long")
    nullableStringAdapter.toJson(writer, value.longitude)
    writer.name("ip")
    nullableStringAdapter.toJson(writer, value.ip)
    writer.name("type")
    nullableNetworkTypeAdapter.toJson(writer, value.networkType)
    writer.name("ssid")
    nullableStringAdapter.toJson(writer, value.ssid)
    writer.name("sig_level")
    nullableIntAdapter.toJson(writer, value.wifiNetworkSignal)
    writer.name("mac")
    nullableStringAdapter.toJson(writer, value.mac)
    writer.name("network")
    nullableStringAdapter.toJson(writer, value.network)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FloatingDataMessage)"
}
