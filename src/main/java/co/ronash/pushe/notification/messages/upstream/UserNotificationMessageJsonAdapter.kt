/*
 * Converts UserNotificationMessage to and from a JSON object with Moshi, handing each field to a
 * nested adapter built once in the constructor. Reading matches keys against a fixed options table
 * whose indexes pick the branch, and it tracks which optional receiver fields were present. It
 * then merges those fields with defaults taken from a one-argument construction. Writing always
 * emits all five keys, including nulls.
 */
package co.ronash.pushe.notification.messages.upstream

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserNotificationMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserNotificationMessage>() {
  /**
   * selectName returns the index of the matched name here, so the when branches 0 to 4 depend on
   * this order, and reordering the names requires renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_msg",
      "receiver_gaid",
      "receiver_aid",
      "receiver_cid",
      "time")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "userMessage")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "userAdvertisementId")

  private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter<TimeSpan>(TimeSpan::class.java,
      emptySet(), "time")

  override fun fromJson(reader: JsonReader): UserNotificationMessage? {
    reader.beginObject()
    var userMessage: Map<String, Any>? = null
    // Each Set flag tells an explicit JSON null apart from an absent key, so a present null
    // overrides the default while a missing key keeps it.
    var receiverGaidSet = false
    var receiverGaid: String? = null
    var receiverAidSet = false
    var receiverAid: String? = null
    var receiverCidSet = false
    var receiverCid: String? = null
    var time: TimeSpan? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userMessage =
            mapOfStringAnyAdapter.fromJson(reader) ?: throw
                JsonDataException("Non-null value 'userMessage' was null at ${reader.path}")
        1 -> {
          receiverGaid = nullableStringAdapter.fromJson(reader)
          receiverGaidSet = true
        }
        2 -> {
          receiverAid = nullableStringAdapter.fromJson(reader)
          receiverAidSet = true
        }
        3 -> {
          receiverCid = nullableStringAdapter.fromJson(reader)
          receiverCidSet = true
        }
        4 -> time = timeAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'time' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Calling skipName alone would leave the value unread and put the reader out of step
          // with the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val requiredUserMessage = userMessage
        ?: throw JsonDataException("Required property 'userMessage' missing at ${reader.path}")
    // Instance holding the default values of the optional properties
    val defaults = UserNotificationMessage(requiredUserMessage)
    return UserNotificationMessage(
        requiredUserMessage,
        if (receiverGaidSet) receiverGaid else
          defaults.receiverGaid,
        if (receiverAidSet) receiverAid else
          defaults.receiverAid,
        if (receiverCidSet) receiverCid else
          defaults.receiverCid).apply {
      // time is not passed to the constructor, so it is assigned afterwards, and a missing key
      // keeps whatever value the constructor set.
      this.time = time ?: this.time
    }
  }

  override fun toJson(writer: JsonWriter, value: UserNotificationMessage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_msg")
    mapOfStringAnyAdapter.toJson(writer, value.userMessage)
    writer.name("receiver_gaid")
    nullableStringAdapter.toJson(writer, value.receiverGaid)
    writer.name("receiver_aid")
    nullableStringAdapter.toJson(writer, value.receiverAid)
    writer.name("receiver_cid")
    nullableStringAdapter.toJson(writer, value.receiverCid)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserNotificationMessage)"
}
