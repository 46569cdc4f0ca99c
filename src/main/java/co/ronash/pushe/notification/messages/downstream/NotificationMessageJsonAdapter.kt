/*
 * Maps NotificationMessage to and from a JSON object with wire keys such as message_id and
 * av_code. fromJson matches each key against the options table and stores the value in a local;
 * for nullable properties it also records that the key was present. After the object closes it
 * requires message_id, builds a NotificationMessage from only that id so every other property
 * takes its default, and copies in each value that was read. toJson writes all 33 keys in the
 * table's order through the same typed adapters used for reading. The adapters are resolved once,
 * from the Moshi passed to the constructor.
 */
package co.ronash.pushe.notification.messages.downstream

import co.ronash.pushe.notification.actions.NotificationAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

internal class NotificationMessageJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationMessage>() {
    /**
     * The position of each key here is the number selectName returns, so it must match the when
     * branches in fromJson: inserting or reordering a key shifts every later index. Keys are
     * matched exactly, so forcePublish is camelCase on the wire while the rest are snake_case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_id",
            "title", "content", "big_title", "big_content", "summary", "image", "icon", "notif_icon",
            "notif_icon_url", "big_icon", "buttons", "action", "priority", "use_pushe_mini_icon",
            "led_color", "led_on", "led_off", "wake_screen", "ticker", "sound_url", "show_app",
            "bg_url", "permanent", "forcePublish", "notif_channel_id", "cancel_update", "delay_until",
            "otk", "tag", "scheduled_time", "av_code", "custom_content")

    /**
     * Only message_id goes through this adapter; the third argument is just the property name
     * Moshi reports if it cannot find an adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "messageId")

    /**
     * Built from the same String type as stringAdapter and shared by every optional string key;
     * nullability lives only in how fromJson treats its result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * The parameterized List<NotificationButton> type makes Moshi look up an element adapter for
     * NotificationButton.
     */
    private val listOfNotificationButtonAdapter: JsonAdapter<List<NotificationButton>> = moshi.adapter(Types.newParameterizedType(List::class.java, NotificationButton::class.java), emptySet(),
            "buttons")

    private val actionAdapter: JsonAdapter<NotificationAction> = moshi.adapter(NotificationAction::class.java,
            emptySet(), "action")

    /**
     * Int::class.java is the primitive int type; this one adapter serves priority, led_on and
     * led_off.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "priority")

    /**
     * Shared by use_pushe_mini_icon, wake_screen, show_app, permanent and forcePublish.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "usePusheIcon")

    /**
     * Moshi has no built-in adapter for java.util.Date, so constructing this class fails unless
     * the supplied Moshi has one registered.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
            "scheduledTime")

    /**
     * javaObjectType asks for the boxed Long, so a JSON null for av_code can come back as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "updateToAppVersion")

    /**
     * Values of type Any go through Moshi's standard object adapter, which reads every JSON number
     * as a Double: {"count": 3} becomes mapOf("count" to 3.0).
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.javaObjectType)
            ,
            emptySet(), "customContent")
    /**
     * Reads one JSON object in a single pass, then merges what was read over the defaults of
     * NotificationMessage; throws JsonDataException when message_id is missing or any non-nullable
     * key holds null.
     */
    override fun fromJson(reader: JsonReader): NotificationMessage {
        var messageId: String? = null
        var title: String? = null
        // The set* flags tell an absent key apart from an explicit null. With "title": null the
        // result's title is null; with no title key it keeps the default.
        var setTitle = false
        var content: String? = null
        var setContent = false
        var big_title: String? = null
        var setBigTitle = false
        var big_content: String? = null
        var setBigContent = false
        var summary: String? = null
        var setSummary = false
        var imageUrl: String? = null
        var setImageUrl = false
        var iconUrl: String? = null
        var setIconUrl = false
        var smallIcon: String? = null
        var setSmallIcon = false
        var smallIconUrl: String? = null
        var setSmallIconUrl = false
        var bigIconUrl: String? = null
        var setBigIconUrl = false
        // No flags are needed from here on, because an explicit null for these keys throws below,
        // so a null local can only mean the key was absent.
        var buttons: List<NotificationButton>? = null
        var action: NotificationAction? = null
        var priority: Int? = null
        var usePusheIcon: Boolean? = null
        var ledColor: String? = null
        var setLedColor = false
        var ledOnTime: Int? = null
        var ledOffTime: Int? = null
        var wakeScreen: Boolean? = null
        var ticker: String? = null
        var setTicker = false
        var soundUrl: String? = null
        var setSoundUrl = false
        var showNotification: Boolean? = null
        var justImgUrl: String? = null
        var setJustImgUrl = false
        var permanentPush: Boolean? = null
        var forcePublish: Boolean? = null
        var notif_channel_id: String? = null
        var setNotifChannelId = false
        var cancel_update: String? = null
        var setCancelUpdate = false
        var delay_until: String? = null
        var setDelayUntil = false
        var otk: String? = null
        var setOtk = false
        var tag: String? = null
        var setTag = false
        var scheduledTime: Date? = null
        var setScheduledTime = false
        var updateToAppVersion: Long? = null
        var setUpdateToAppVersion = false
        var customContent: Map<String, Any?>? = null
        var setCustomContent = false

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the name is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // unknown keys of any shape are ignored.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here; a message_id key that is missing altogether is
                    // caught after the loop.
                    messageId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'messageId' was null at ${reader.path}")
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    setTitle = true
                }
                2 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    setContent = true
                }
                3 -> {
                    big_title = nullableStringAdapter.fromJson(reader)
                    setBigTitle = true
                }
                4 -> {
                    big_content = nullableStringAdapter.fromJson(reader)
                    setBigContent = true
                }
                5 -> {
                    summary = nullableStringAdapter.fromJson(reader)
                    setSummary = true
                }
                6 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    setImageUrl = true
                }
                7 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    setIconUrl = true
                }
                8 -> {
                    smallIcon = nullableStringAdapter.fromJson(reader)
                    setSmallIcon = true
                }
                9 -> {
                    smallIconUrl = nullableStringAdapter.fromJson(reader)
                    setSmallIconUrl = true
                }
                10 -> {
                    bigIconUrl = nullableStringAdapter.fromJson(reader)
                    setBigIconUrl = true
                }
                11 -> {
                    // An explicit null for buttons throws instead of falling back to the default
                    // list; only a missing key keeps the default.
                    buttons = listOfNotificationButtonAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'buttons' was null at ${reader.path}")
                }
                12 -> {
                    action = actionAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'action' was null at ${reader.path}")
                }
                13 -> {
                    // A JSON null for priority, led_on or led_off is rejected rather than treated
                    // as absent.
                    priority = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'priority' was null at ${reader.path}")
                }
                14 -> {
                    usePusheIcon = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'usePusheIcon' was null at ${reader.path}")
                }
                15 -> {
                    ledColor = nullableStringAdapter.fromJson(reader)
                    setLedColor = true
                }
                16 -> {
                    ledOnTime = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'ledOnTime' was null at ${reader.path}")
                }
                17 -> {
                    ledOffTime = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'ledOffTime' was null at ${reader.path}")
                }
                18 -> {
                    wakeScreen = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'wakeScreen' was null at ${reader.path}")
                }
                19 -> {
                    ticker = nullableStringAdapter.fromJson(reader)
                    setTicker = true
                }
                20 -> {
                    soundUrl = nullableStringAdapter.fromJson(reader)
                    setSoundUrl = true
                }
                21 -> {
                    showNotification = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'showNotification' was null at ${reader.path}")
                }
                22 -> {
                    justImgUrl = nullableStringAdapter.fromJson(reader)
                    setJustImgUrl = true
                }
                23 -> {
                    permanentPush = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'permanentPush' was null at ${reader.path}")
                }
                24 -> {
                    forcePublish = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'forcePublish' was null at ${reader.path}")
                }
                25 -> {
                    notif_channel_id = nullableStringAdapter.fromJson(reader)
                    setNotifChannelId = true
                }
                26 -> {
                    cancel_update = nullableStringAdapter.fromJson(reader)
                    setCancelUpdate = true
                }
                27 -> {
                    delay_until = nullableStringAdapter.fromJson(reader)
                    setDelayUntil = true
                }
                28 -> {
                    otk = nullableStringAdapter.fromJson(reader)
                    setOtk = true
                }
                29 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    setTag = true
                }
                30 -> {
                    // scheduled_time accepts null, and the flag lets that null replace a non-null
                    // default.
                    scheduledTime = nullableDateAdapter.fromJson(reader)
                    setScheduledTime = true
                }
                31 -> {
                    // av_code is stored as updateToAppVersion.
                    updateToAppVersion = nullableLongAdapter.fromJson(reader)
                    setUpdateToAppVersion = true
                }
                32 -> {
                    // Values keep the types the object adapter produced, so nested objects arrive
                    // as maps and numbers as Doubles.
                    customContent = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    setCustomContent = true
                }
            }
        }
        // The closing brace must be consumed before the required-field check so the reader is left
        // positioned after this object.
        reader.endObject()

        // This is the only required key. With {} the message is "Required property 'messageId'
        // missing" at the path after the object.
        if (messageId == null) {
            throw JsonDataException("Required property 'messageId' missing at ${reader.path}")
        }

        // We start with default values
        val messageBase = NotificationMessage(messageId = messageId)

        // Each argument picks the parsed value when the key was seen and otherwise the constructor
        // default. For example, {"message_id":"a","priority":2,"ticker":null} gives priority 2,
        // ticker null and every other property its default.
        val effectiveBuilder = messageBase.copy(
                title = if (!setTitle) messageBase.title else title,
                content = if (!setContent) messageBase.content else content,
                bigTitle = if (!setBigTitle) messageBase.bigTitle else big_title,
                bigContent = if (!setBigContent) messageBase.bigContent else big_content,
                summary = if (!setSummary) messageBase.summary else summary,
                imageUrl = if (!setImageUrl) messageBase.imageUrl else imageUrl,
                iconUrl = if (!setIconUrl) messageBase.iconUrl else iconUrl,
                smallIcon = if (!setSmallIcon) messageBase.smallIcon else smallIcon,
                smallIconUrl = if (!setSmallIconUrl) messageBase.smallIconUrl else smallIconUrl,
                bigIconUrl = if (!setBigIconUrl) messageBase.bigIconUrl else bigIconUrl,
                buttons = buttons ?: messageBase.buttons,
                action = action ?: messageBase.action,
                priority = priority ?: messageBase.priority,
                usePusheIcon = usePusheIcon ?: messageBase.usePusheIcon,
                ledColor = if (!setLedColor) messageBase.ledColor else ledColor,
                ledOnTime = ledOnTime ?: messageBase.ledOnTime,
                ledOffTime = ledOffTime ?: messageBase.ledOffTime,
                wakeScreen = wakeScreen ?: messageBase.wakeScreen,
                ticker = if (!setTicker) messageBase.ticker else ticker,
                soundUrl = if (!setSoundUrl) messageBase.soundUrl else soundUrl,
                showNotification = showNotification ?: messageBase.showNotification,
                justImgUrl = if (!setJustImgUrl) messageBase.justImgUrl else justImgUrl,
                permanentPush = permanentPush ?: messageBase.permanentPush,
                forcePublish = forcePublish ?: messageBase.forcePublish,
                notifChannelId = if (!setNotifChannelId) messageBase.notifChannelId else notif_channel_id,
                cancelUpdate = if (!setCancelUpdate) messageBase.cancelUpdate else cancel_update,
                delayUntil = if (!setDelayUntil) messageBase.delayUntil else delay_until,
                oneTimeKey = if (!setOtk) messageBase.oneTimeKey else otk,
                tag = if (!setTag) messageBase.tag else tag,
                scheduledTime = if (!setScheduledTime) messageBase.scheduledTime else scheduledTime,
                updateToAppVersion = if (!setUpdateToAppVersion) messageBase.updateToAppVersion else updateToAppVersion,
                customContent = if (!setCustomContent) messageBase.customContent else customContent)

        // The copy is the finished message; the adapter keeps no state between calls, so one
        // instance can be reused.
        return effectiveBuilder

    }

    /**
     * Writes a single object; a null message is refused because this adapter has no null form, and
     * nullSafe() is the way to allow one.
     */
    override fun toJson(writer: JsonWriter, value: NotificationMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, nulls included. When the writer's serializeNulls is false, Moshi
        // drops a null value together with its name.
        writer.beginObject()
        writer.name("message_id")
        // messageId is non-null in the model, so message_id always carries a string and reads back
        // through the required check.
        stringAdapter.toJson(writer, value.messageId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("big_title")
        nullableStringAdapter.toJson(writer, value.bigTitle)
        writer.name("big_content")
        nullableStringAdapter.toJson(writer, value.bigContent)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value.summary)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("notif_icon")
        nullableStringAdapter.toJson(writer, value.smallIcon)
        writer.name("notif_icon_url")
        nullableStringAdapter.toJson(writer, value.smallIconUrl)
        writer.name("big_icon")
        nullableStringAdapter.toJson(writer, value.bigIconUrl)
        writer.name("buttons")
        // The list is written in full, even when empty, so fromJson reads it back as the same list
        // rather than falling to the default.
        listOfNotificationButtonAdapter.toJson(writer, value.buttons)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("priority")
        // The same primitive adapters as in fromJson write led_on, led_off and the boolean keys
        // below, so those keys read back without hitting the null checks.
        intAdapter.toJson(writer, value.priority)
        writer.name("use_pushe_mini_icon")
        booleanAdapter.toJson(writer, value.usePusheIcon)
        writer.name("led_color")
        nullableStringAdapter.toJson(writer, value.ledColor)
        writer.name("led_on")
        intAdapter.toJson(writer, value.ledOnTime)
        writer.name("led_off")
        intAdapter.toJson(writer, value.ledOffTime)
        writer.name("wake_screen")
        booleanAdapter.toJson(writer, value.wakeScreen)
        writer.name("ticker")
        nullableStringAdapter.toJson(writer, value.ticker)
        writer.name("sound_url")
        nullableStringAdapter.toJson(writer, value.soundUrl)
        writer.name("show_app")
        booleanAdapter.toJson(writer, value.showNotification)
        writer.name("bg_url")
        nullableStringAdapter.toJson(writer, value.justImgUrl)
        writer.name("permanent")
        booleanAdapter.toJson(writer, value.permanentPush)
        writer.name("forcePublish")
        booleanAdapter.toJson(writer, value.forcePublish)
        writer.name("notif_channel_id")
        nullableStringAdapter.toJson(writer, value.notifChannelId)
        writer.name("cancel_update")
        nullableStringAdapter.toJson(writer, value.cancelUpdate)
        writer.name("delay_until")
        nullableStringAdapter.toJson(writer, value.delayUntil)
        writer.name("otk")
        nullableStringAdapter.toJson(writer, value.oneTimeKey)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value.tag)
        writer.name("scheduled_time")
        // Dates are written in whatever format the registered Date adapter uses, which must be one
        // it can also read back.
        nullableDateAdapter.toJson(writer, value.scheduledTime)
        writer.name("av_code")
        // updateToAppVersion goes out under the wire key av_code, mirroring index 31 in options.
        nullableLongAdapter.toJson(writer, value.updateToAppVersion)
        writer.name("custom_content")
        // Written as a JSON object; integer values in the map come back as Doubles when this JSON
        // is read again.
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value.customContent)
        writer.endObject()
    }

    /**
     * Names the adapted type so logs and Moshi error messages show which adapter was involved.
     */
    override fun toString(): String = "GeneratedJsonAdapter(NotificationMessage)"
}
