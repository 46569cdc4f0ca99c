/*
 * Converts PersistedUpstreamMessageWrapper to and from a JSON object with the keys type, id,
 * priority, data, size, group, expire, state, attempts and time. fromJson reads the keys in any
 * order into nullable locals. It rejects explicit nulls and missing keys for every field except
 * group and expire, then builds the wrapper. toJson writes all ten keys in a fixed order. Each
 * value is handled by an adapter taken from the Moshi instance at construction, so the registered
 * adapters decide how priority, state and time values look.
 */
package co.ronash.pushe.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import co.ronash.pushe.utils.TimeSpan

internal class PersistedUpstreamMessageWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<PersistedUpstreamMessageWrapper>() {
  /**
   * selectName returns an index into this list, and the branches in fromJson rely on 0 being
   * "type" through 9 being "time". Inserting a key here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "priority", "data", "size", "group", "expire", "state", "attempts", "time")

  /**
   * This one adapter reads and writes both "type" and "size".
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "messageType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")

  private val sendPriorityAdapter: JsonAdapter<SendPriority> = moshi.adapter(SendPriority::class.java, emptySet(), "sendPriority")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "messageData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "parcelGroupKey")

  private val nullableTimeAdapter: JsonAdapter<TimeSpan?> = moshi.adapter(TimeSpan::class.java, emptySet(), "expireAfter")

  private val upstreamMessageStateAdapter: JsonAdapter<UpstreamMessageState> = moshi.adapter(UpstreamMessageState::class.java, emptySet(), "messageState")

  /**
   * Int::class.javaObjectType gives the boxed Integer, because a Map's type argument cannot be a
   * primitive int.
   */
  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType), emptySet(), "sendAttempts")

  private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(), "messageTimestamp")

  /**
   * All fields start as null so two failures can be told apart. An explicit JSON null throws
   * inside the loop, at that value's path. An absent key throws after the object is closed. If a
   * key repeats, it is read again and the last value wins: {"type":1,...,"type":2} ends with
   * messageType 2.
   */
  override fun fromJson(reader: JsonReader): PersistedUpstreamMessageWrapper {
    var messageType: Int? = null
    var messageId: String? = null
    var sendPriority: SendPriority? = null
    var messageData: Any? = null
    var messageSize: Int? = null
    var parcelGroupKey: String? = null
    var expireAfter: TimeSpan? = null
    var messageState: UpstreamMessageState? = null
    var sendAttempts: Map<String, Int>? = null
    var messageTimestamp: TimeSpan? = null
    reader.beginObject()
    loop@while (reader.hasNext()) {
      // selectName matches the next name against options and returns its index, or -1 when the
      // name is not listed.
      when (reader.selectName(options)) {
        0 -> {
          messageType = intAdapter.fromJson(reader)
          if (messageType == null) {
            throw JsonDataException("Non-null value 'messageType' was null at " + reader.path)
          }
        }
        1 -> {
          messageId = stringAdapter.fromJson(reader)
          if (messageId == null) {
            throw JsonDataException("Non-null value 'messageId' was null at " + reader.path)
          }
        }
        2 -> {
          sendPriority = sendPriorityAdapter.fromJson(reader)
          if (sendPriority == null) {
            throw JsonDataException("Non-null value 'sendPriority' was null at " + reader.path)
          }
        }
        3 -> {
          messageData = anyAdapter.fromJson(reader)
          if (messageData == null) {
            throw JsonDataException("Non-null value 'messageData' was null at " + reader.path)
          }
        }
        4 -> {
          messageSize = intAdapter.fromJson(reader)
          if (messageSize == null) {
            throw JsonDataException("Non-null value 'messageSize' was null at " + reader.path)
          }
        }
        // Keys 5 and 6 (group, expire) have no null check here or after the loop, so a null or
        // absent value leaves them null.
        5 -> {
          parcelGroupKey = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          expireAfter = nullableTimeAdapter.fromJson(reader)
        }
        7 -> {
          messageState = upstreamMessageStateAdapter.fromJson(reader)
          if (messageState == null) {
            throw JsonDataException("Non-null value 'messageState' was null at " + reader.path)
          }
        }
        8 -> {
          sendAttempts = mapOfStringIntAdapter.fromJson(reader)
          if (sendAttempts == null) {
            throw JsonDataException("Non-null value 'sendAttempts' was null at " + reader.path)
          }
        }
        9 -> {
          messageTimestamp = timeAdapter.fromJson(reader)
          if (messageTimestamp == null) {
            throw JsonDataException("Non-null value 'messageTimestamp' was null at " + reader.path)
          }
        }
        -1 -> {
          // An unknown key is skipped together with its value, so extra fields in stored JSON do
          // not stop the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The required-field checks run only after the whole object has been consumed.
    reader.endObject()
    if (messageType == null) {
      throw JsonDataException("Required property 'messageType' missing at " + reader.path)
    }
    if (messageId == null) {
      throw JsonDataException("Required property 'messageId' missing at " + reader.path)
    }
    if (sendPriority == null) {
      throw JsonDataException("Required property 'sendPriority' missing at " + reader.path)
    }
    if (messageData == null) {
      throw JsonDataException("Required property 'messageData' missing at " + reader.path)
    }
    if (messageSize == null) {
      throw JsonDataException("Required property 'messageSize' missing at " + reader.path)
    }
    if (messageState == null) {
      throw JsonDataException("Required property 'messageState' missing at " + reader.path)
    }
    if (sendAttempts == null) {
      throw JsonDataException("Required property 'sendAttempts' missing at " + reader.path)
    }
    if (messageTimestamp == null) {
      throw JsonDataException("Required property 'messageTimestamp' missing at " + reader.path)
    }
    // Past the checks, Kotlin smart-casts the locals to non-null, so they can be passed to the
    // constructor's non-null parameters.
    return PersistedUpstreamMessageWrapper(
        messageType = messageType,
        messageId = messageId,
        sendPriority = sendPriority,
        messageData = messageData,
        messageSize = messageSize,
        parcelGroupKey = parcelGroupKey,
        expireAfter = expireAfter,
        messageState = messageState,
        sendAttempts = sendAttempts,
        messageTimestamp = messageTimestamp
    )
  }

  /**
   * Keys are written in a fixed order, whatever order they were read in. For a null group or
   * expire, the writer's serializeNulls setting decides whether the key is written as null or
   * dropped.
   */
  override fun toJson(writer: JsonWriter, value: PersistedUpstreamMessageWrapper?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value.messageType)
    writer.name("id")
    stringAdapter.toJson(writer, value.messageId)
    writer.name("priority")
    sendPriorityAdapter.toJson(writer, value.sendPriority)
    writer.name("data")
    anyAdapter.toJson(writer, value.messageData)
    writer.name("size")
    intAdapter.toJson(writer, value.messageSize)
    writer.name("group")
    nullableStringAdapter.toJson(writer, value.parcelGroupKey)
    writer.name("expire")
    nullableTimeAdapter.toJson(writer, value.expireAfter)
    writer.name("state")
    upstreamMessageStateAdapter.toJson(writer, value.messageState)
    writer.name("attempts")
    mapOfStringIntAdapter.toJson(writer, value.sendAttempts)
    writer.name("time")
    timeAdapter.toJson(writer, value.messageTimestamp)
    writer.endObject()
  }

  /**
   * This label appears when the adapter itself is printed.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(PersistedUpstreamMessageWrapper)"
  }
}
