/*
 * Reads and writes ResponseMessage as a JSON object with "status" and "error". fromJson requires
 * status and treats error as optional. toJson always writes both keys. The status itself goes
 * through whatever Status adapter the Moshi instance has, such as Status.Adapter if it is
 * registered.
 */
package co.ronash.pushe.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ResponseMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error")

  private val statusAdapter: JsonAdapter<ResponseMessage.Status> = moshi.adapter(ResponseMessage.Status::class.java, emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "error")

  override fun fromJson(reader: JsonReader): ResponseMessage {
    var status: ResponseMessage.Status? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = statusAdapter.fromJson(reader)
          if (status == null) {
            throw JsonDataException("Non-null value 'status' was null at " + reader.path)
          }
        }
        1 -> {
          error = stringAdapter.fromJson(reader)
          // An "error" key that is present but null throws. An absent key falls back to the
          // default below instead.
          if (error == null) {
            throw JsonDataException("Non-null value 'error' was null at " + reader.path)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (status == null) {
      throw JsonDataException("Required property 'status' missing at " + reader.path)
    }
    // When "error" was absent, a throwaway ResponseMessage built from the status alone supplies
    // the constructor's default error. The default is therefore defined in one place only:
    // {"status":0} gets the same error text as ResponseMessage(SUCCESS).
    return ResponseMessage(
        status = status,
        error = error ?: ResponseMessage(status).error
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseMessage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ResponseMessage)"
  }
}
