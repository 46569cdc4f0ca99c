/*
 * Converts NotificationActionMessage to and from a JSON object keyed orig_msg_id, status, btn_id,
 * internet, network, pub_time and time. The constructor gets one delegate adapter per value type
 * from Moshi. fromJson and toJson send each key through the same delegate, so reading and writing
 * match. Reading collects fields into locals, builds the message in two passes and then sets time.
 * Writing emits all seven keys in a fixed order, nulls included.
 */
package co.ronash.pushe.notification.messages.upstream

import co.ronash.pushe.utils.Millis
import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NotificationActionMessageJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationActionMessage>() {
    /**
     * Name order here fixes the indices selectName returns, from 0 for orig_msg_id to 6 for time,
     * and the when branches in fromJson rely on it. Reordering one without the other reads values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orig_msg_id", "status", "btn_id", "internet", "network", "pub_time", "time")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "originalMessageId")
    private val notificationResponseActionAdapter: JsonAdapter<NotificationAction> = moshi.adapter(NotificationAction::class.java, emptySet(), "status")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseButtonId")
    @Millis
    private val nullableTimeAtMillisAdapter: JsonAdapter<TimeSpan?> = moshi.adapter(TimeSpan::class.java, Types.getFieldJsonQualifierAnnotations(javaClass, "nullableTimeAtMillisAdapter"), "notificationPublishTime")
    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): NotificationActionMessage {
        var originalMessageId: String? = null
        var status: NotificationAction? = null
        var responseButtonId: String? = null
        // The Set flags tell an explicit JSON null apart from an absent key. For btn_id and
        // network, a null that is present still replaces the constructor's value, while an absent
        // key keeps it.
        var responseButtonIdSet = false
        var internet: String? = null
        var network: String? = null
        var networkSet = false
        var publishedAt: TimeSpan? = null
        var time: TimeSpan? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null orig_msg_id is rejected here; a missing one is rejected
                    // only after the loop.
                    originalMessageId = stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'originalMessageId' was null at ${reader.path}")

                }
                1 -> {
                    status = notificationResponseActionAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'status' was null at ${reader.path}")

                }
                2 -> {
                    responseButtonId = nullableStringAdapter.fromJson(reader)
                    responseButtonIdSet = true
                }
                3 -> {
                    internet = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    network = nullableStringAdapter.fromJson(reader)
                    networkSet = true
                }
                5 -> {
                    publishedAt = nullableTimeAtMillisAdapter.fromJson(reader)
                }
                6 -> {
                    time = timeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        // The first pass requires originalMessageId and status and throws JsonDataException naming
        // the missing property. It leaves button id and network to the constructor's defaults.
        var result = NotificationActionMessage(
                originalMessageId = originalMessageId ?: throw JsonDataException("Required property 'originalMessageId' missing at ${reader.path}"),
                status = status ?: throw JsonDataException("Required property 'status' missing at ${reader.path}"),
                internet = internet,
                publishedAt = publishedAt)
        // The second pass rebuilds with every field. btn_id and network follow their Set flags,
        // while internet and pub_time fall back to the first result's values when null. For
        // example, with btn_id absent, buttonId stays whatever the first construction produced.
        result = NotificationActionMessage(
                result.originalMessageId,
                result.status,
                if (responseButtonIdSet) responseButtonId else result.buttonId,
                internet ?: result.internet,
                if (networkSet) network else result.network,
                publishedAt ?: result.publishedAt)
        // time is not a constructor argument, so it is assigned afterwards; an absent time keeps
        // the value the object got on creation.
        result.time = time ?: result.time
        return result
    }

    override fun toString() = "GeneratedJsonAdapter(NotificationActionMessage)"

    override fun toJson(writer: JsonWriter, value: NotificationActionMessage?) {
        if (value == null) {
            // Nulls are refused rather than written as JSON null; callers that need null output
            // must wrap the adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orig_msg_id")
        stringAdapter.toJson(writer, value.originalMessageId)
        writer.name("status")
        notificationResponseActionAdapter.toJson(writer, value.status)
        writer.name("btn_id")
        nullableStringAdapter.toJson(writer, value.buttonId)
        writer.name("internet")
        nullableStringAdapter.toJson(writer, value.internet)
        writer.name("network")
        nullableStringAdapter.toJson(writer, value.network)
        writer.name("pub_time")
        nullableTimeAtMillisAdapter.toJson(writer, value.publishedAt)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }
}
