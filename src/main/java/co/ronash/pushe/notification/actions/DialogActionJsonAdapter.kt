/*
 * Moshi adapter that maps DialogAction to and from a JSON object with the keys title, content,
 * icon, buttons and inputs. fromJson first collects each field into a local. It then builds a
 * throwaway instance from title and content alone, so that the constructor's defaults for icon,
 * buttons and inputs can be read. Finally it builds the returned instance by laying the parsed
 * values over those defaults. toJson writes the five keys in a fixed order.
 */
package co.ronash.pushe.notification.actions

import co.ronash.pushe.notification.messages.downstream.NotificationButton
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
class DialogActionJsonAdapter(moshi: Moshi) : JsonAdapter<DialogAction>() {
    /**
     * The position of each name is the number selectName returns, so branches 0–4 in fromJson must
     * keep this order.
     */
    private val options: Options = Options.of("title", "content", "icon", "buttons", "inputs")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfNotificationButtonAdapter: JsonAdapter<List<NotificationButton>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NotificationButton::class.java),
                    emptySet(), "buttons")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
                    "inputs")

    override fun toString(): String = "GeneratedJsonAdapter(${"DialogAction"})"

    override fun fromJson(reader: JsonReader): co.ronash.pushe.notification.actions.DialogAction {
        var title: String? = null
        var content: String? = null
        var icon: String? = null
        // A nullable property with a default needs a seen-flag, because a null local alone can't
        // tell an absent key (use the default) from an explicit null (keep null).
        var iconSet = false
        var buttons: List<NotificationButton>? = null
        var inputs: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    content = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    iconSet = true
                }
                3 -> {
                    // buttons and inputs are non-null lists. An explicit JSON null fails with
                    // JsonDataException, and only a missing key falls back to the empty-list
                    // default.
                    buttons = listOfNotificationButtonAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'buttons' was null at ${reader.path}")
                }
                4 -> {
                    inputs = listOfStringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'inputs' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This instance exists only to supply constructor defaults. title and content have no
        // defaults, so a missing key leaves them null.
        val result = co.ronash.pushe.notification.actions.DialogAction(
                title,
                content
        )
        // Example: {"title":"Hi","icon":null} gives title "Hi", content null, icon null (flag
        // set), and empty buttons and inputs taken from the defaults.
        return co.ronash.pushe.notification.actions.DialogAction(
                title = title ?: result.title,
                content = content ?: result.content,
                icon = if (iconSet) icon else result.icon,
                buttons = buttons ?: result.buttons,
                inputs = inputs ?: result.inputs
        )
    }

    override fun toJson(writer: JsonWriter, value: co.ronash.pushe.notification.actions.DialogAction?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("buttons")
        listOfNotificationButtonAdapter.toJson(writer, value.buttons)
        writer.name("inputs")
        listOfStringAdapter.toJson(writer, value.inputs)
        writer.endObject()
    }
}
