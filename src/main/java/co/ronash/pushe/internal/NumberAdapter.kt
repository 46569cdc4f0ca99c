package co.ronash.pushe.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads JSON numbers as `Double` when they contain a decimal point and as `Long` otherwise.
 * Everything else is handled by the delegate adapter.
 */
internal class NumberAdapter internal constructor(@JvmField
                                                  val delegate: JsonAdapter<Any>) : JsonAdapter<Any>() {

    override fun fromJson(reader: JsonReader): Any? {
        // Nulls, strings and other non-number tokens are left to the delegate.
        if (reader.peek() != JsonReader.Token.NUMBER) {
            return this.delegate.fromJson(reader)
        }
        // The literal text is read so the type choice below can depend on how the number was
        // written.
        val value = reader.nextString()
        // "3" becomes 3L and "3.5" becomes 3.5. A literal such as 1e5 has no '.', so toLong throws
        // NumberFormatException.
        if (value.contains(".")) {
            return value.toDouble()
        }
        return value.toLong()
    }

    override fun toJson(writer: JsonWriter,
                        value: Any?) {
        this.delegate.toJson(writer, value)
    }
}
