package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The adapters of the cell info message's parts. A CellArray is written by the adapter of its
 * runtime class (LTE, GSM, CDMA, WCDMA or unknown), so a list of cells keeps each cell's fields.
 */
internal object UpstreamMessageTypes {

    val factory: JsonAdapter.Factory = object : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            return when (type) {
                CellArray::class.java -> CellArrayAdapter(moshi)
                CellArrayLTE::class.java -> CellArrayLTEAdapterFactory(moshi)
                CellArrayGSM::class.java -> CellArrayGSMAdapterFactory(moshi)
                CellArrayCDMA::class.java -> CellArrayCDMAAdapterFactory(moshi)
                CellArrayWCDMA::class.java -> CellArrayWCDMAAdapterFactory(moshi)
                CellArrayUnknown::class.java -> CellArrayUnknownJsonAdapter(moshi)
                CellLTE::class.java -> CellLTEJsonAdapter(moshi)
                CellGSM::class.java -> CellGSMJsonAdapter(moshi)
                CellCDMA::class.java -> CellCDMAJsonAdapter(moshi)
                CellWCDMA::class.java -> CellWCDMAJsonAdapter(moshi)
                else -> null
            }
        }
    }

    private class CellArrayAdapter(private val moshi: Moshi) : JsonAdapter<CellArray>() {
        private val baseAdapter = CellArrayJsonAdapter(moshi)

        override fun fromJson(reader: JsonReader): CellArray? = baseAdapter.fromJson(reader)

        override fun toJson(writer: JsonWriter, value: CellArray?) {
            when (value) {
                null -> writer.nullValue()
                is CellArrayLTE -> CellArrayLTEAdapterFactory(moshi).toJson(writer, value)
                is CellArrayGSM -> CellArrayGSMAdapterFactory(moshi).toJson(writer, value)
                is CellArrayCDMA -> CellArrayCDMAAdapterFactory(moshi).toJson(writer, value)
                is CellArrayWCDMA -> CellArrayWCDMAAdapterFactory(moshi).toJson(writer, value)
                is CellArrayUnknown -> CellArrayUnknownJsonAdapter(moshi).toJson(writer, value)
                else -> baseAdapter.toJson(writer, value)
            }
        }
    }
}
