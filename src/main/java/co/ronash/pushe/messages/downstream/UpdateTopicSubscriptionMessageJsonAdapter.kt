/*
 * Reads and writes UpdateTopicSubscriptionMessage JSON through Moshi, with one list adapter
 * serving both fields. fromJson throws on an explicit null for either list but falls back to an
 * empty list when a key is missing, and it skips unknown keys; toJson writes both keys in a fixed
 * order.
 */
package co.ronash.pushe.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UpdateTopicSubscriptionMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateTopicSubscriptionMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subscribe_to",
      "unsubscribe_from")

  /**
   * Both fields are lists of strings, so one adapter is enough; the name passed here only labels
   * errors.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "subscribeTo")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("UpdateTopicSubscriptionMessage").append(')') }

  override fun fromJson(reader: JsonReader): UpdateTopicSubscriptionMessage {
    reader.beginObject()
    var subscribeTo: List<String>? = null
    var unsubscribeFrom: List<String>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null here would break the non-null property, so it fails at once; for example
          // {"subscribe_to":null} throws, while {} gives an empty list.
          subscribeTo = listOfStringAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'subscribeTo' was null at " +
                    reader.path)
        }
        1 -> {
          unsubscribeFrom = listOfStringAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'unsubscribeFrom' was null at " +
                    reader.path)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built only to borrow its default empty lists for keys that never appeared.
    val result = UpdateTopicSubscriptionMessage()
    return UpdateTopicSubscriptionMessage(subscribeTo = subscribeTo ?: result.subscribeTo,
        unsubscribeFrom = unsubscribeFrom ?: result.unsubscribeFrom)
  }

  override fun toJson(writer: JsonWriter, value: UpdateTopicSubscriptionMessage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscribe_to")
    listOfStringAdapter.toJson(writer, value.subscribeTo)
    writer.name("unsubscribe_from")
    listOfStringAdapter.toJson(writer, value.unsubscribeFrom)
    writer.endObject()
  }
}
