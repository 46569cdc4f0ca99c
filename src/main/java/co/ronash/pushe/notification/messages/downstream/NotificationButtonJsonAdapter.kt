/*
 * Converts NotificationButton to and from a JSON object keyed btn_id, btn_action, btn_content,
 * btn_icon and btn_order. fromJson gathers recognised fields into locals, skips unknown keys, then
 * builds the button with defaults for an absent action or order. toJson always writes all five
 * keys in a fixed order.
 */
package co.ronash.pushe.notification.messages.downstream

import co.ronash.pushe.notification.actions.NotificationAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationButtonJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationButton>() {
    /**
     * selectName returns a name's index in this list, so the when branches 0 to 4 below must
     * follow the same order as these strings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("btn_id", "btn_action", "btn_content", "btn_icon", "btn_order")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val actionAdapter: JsonAdapter<NotificationAction> = moshi.adapter(NotificationAction::class.java, emptySet(), "action")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    override fun fromJson(reader: JsonReader): NotificationButton {
        var id: String? = null
        var action: NotificationAction? = null
        var content: String? = null
        var icon: String? = null
        // These stay null until their key is read, so the constructor call can tell an absent
        // field from a present one.
        var order: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for btn_action throws, while a missing key falls back to
                // the default after the loop.
                1 -> action = actionAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'action' was null at ${reader.path}")
                2 -> content = nullableStringAdapter.fromJson(reader)
                3 -> icon = nullableStringAdapter.fromJson(reader)
                4 -> order = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'order' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"btn_id":"a"} yields id "a", action defaultAction, content and icon null,
        // and order 0.
        return NotificationButton(id, action ?: NotificationMessage.defaultAction, content, icon, order
            ?: 0)
    }

    override fun toJson(writer: JsonWriter, value: NotificationButton?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("btn_id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("btn_action")
        actionAdapter.toJson(writer, value.action)
        writer.name("btn_content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("btn_icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("btn_order")
        intAdapter.toJson(writer, value.order)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(NotificationButton)"
}
