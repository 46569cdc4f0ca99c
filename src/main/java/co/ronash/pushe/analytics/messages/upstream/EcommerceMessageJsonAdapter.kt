/*
 * Converts EcommerceMessage to and from a JSON object with keys name, price, category, quantity
 * and time. Reading fills locals in whatever order keys arrive and checks required ones only after
 * the object closes. It builds the message and then overrides its time. Writing emits all five
 * keys in a fixed order.
 */
package co.ronash.pushe.analytics.messages.upstream

import co.ronash.pushe.utils.TimeSpan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EcommerceMessageJsonAdapter(moshi: Moshi) : JsonAdapter<EcommerceMessage>() {
    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so
     * reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "price", "category", "quantity",
            "time")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "price")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "category")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "quantity")
    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(),
            "time")

    override fun fromJson(reader: JsonReader): EcommerceMessage {
        var name: String? = null
        var price: Double? = null
        var category: String? = null
        var quantity: Long? = null
        // Stays null when the JSON has no "time" key, which is the case handled on the apply line
        // below.
        var nonNullablePropertyTime: TimeSpan? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'name' was null at " + reader.path)
                1 -> price = doubleAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'price' was null at " + reader.path)
                2 -> category = nullableStringAdapter.fromJson(reader)
                3 -> quantity = nullableLongAdapter.fromJson(reader)
                4 -> nonNullablePropertyTime = timeAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'time' was null at " + reader.path)
                -1 -> {
                    // selectName gives -1 for any key not in options; skipping both name and value
                    // lets extra fields pass, e.g. {"name":"a","price":2.5,"sku":"x"} still
                    // parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are found only here, after the whole object is consumed, so the path in the
        // message points past the object; an explicit null failed earlier inside the loop.
        if (name == null) {
            throw JsonDataException("Required property 'name' missing at " + reader.path)
        }
        if (price == null) {
            throw JsonDataException("Required property 'price' missing at " + reader.path)
        }
        return EcommerceMessage(name, price, category, quantity).apply {
            // Without a "time" key the payload keeps the time it already held after construction;
            // a present value replaces it.
            this.time = nonNullablePropertyTime ?: this.time
        }
    }

    override fun toJson(writer: JsonWriter, value: EcommerceMessage?) {
        // Null input is rejected rather than written as JSON null, as the message text says.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("price")
        doubleAdapter.toJson(writer, value.price)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("quantity")
        nullableLongAdapter.toJson(writer, value.quantity)
        // Category and quantity are written even when null, so the output always carries all five
        // keys.
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String  = "GeneratedJsonAdapter(EcommerceMessage)"
}
