/*
 * Converts SessionInfoMessage to and from JSON with the keys id, session_flow, av_code and time,
 * using Moshi. fromJson requires id and session_flow, accepts av_code as optional and nullable,
 * and applies time after construction because time is not a constructor parameter. toJson writes
 * all four keys. The session_flow list goes through Moshi's adapter for
 * SessionActivityMessageWrapper, so the nested activity and fragment adapters run from here.
 */
package co.ronash.pushe.analytics.messages.upstream

import co.ronash.pushe.utils.TimeSpan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("NullableProblems")
class SessionInfoMessageJsonAdapter(moshi: Moshi) : JsonAdapter<SessionInfoMessage>() {
    /**
     * Index order here must match the when branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "session_flow",
            "av_code",
            "time"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "sessionId"
    )
    private val listOfSessionActivityMessageWrapperAdapter: JsonAdapter<List<SessionActivityMessageWrapper>> =
            moshi.adapter(
                    Types.newParameterizedType(
                            List::class.java,
                            SessionActivityMessageWrapper::class.java
                    ),
                    emptySet(),
                    "sessionFlow"
            )
    /**
     * The boxed Long type is used so that av_code can be read and written as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "appVersionCode"
    )
    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(
            TimeSpan::class.java,
            emptySet(),
            "time"
    )

    override fun fromJson(reader: JsonReader): SessionInfoMessage? {
        var sessionId: String? = null
        var sessionFlow: List<SessionActivityMessageWrapper>? = null
        var appVersionCode: Long? = null
        // Records that av_code was present, even with a null value. Both an explicit null and a
        // missing key give a null appVersionCode.
        var appVersionCodeSet = false
        var time: TimeSpan? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    sessionId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'sessionId' was null at ${reader.path}"
                    )
                1 ->
                    sessionFlow = listOfSessionActivityMessageWrapperAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'sessionFlow' was null at ${reader.path}"
                    )
                2 -> {
                    appVersionCode = nullableLongAdapter.fromJson(reader)
                    appVersionCodeSet = true
                }
                // A JSON null under time is an error, but an absent time key is allowed and keeps
                // the instance's own value.
                3 -> time = timeAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'time' was null at ${reader.path}"
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked here, after the whole object has been consumed.
        val preInstantiatedInstance = SessionInfoMessage(
                sessionId = sessionId
                        ?: throw JsonDataException(
                                "Required property 'sessionId' missing at ${reader.path}"
                        ),
                sessionFlow = sessionFlow
                        ?: throw JsonDataException(
                                "Required property 'sessionFlow' missing at ${reader.path}"
                        ),
                appVersionCode = if (appVersionCodeSet) appVersionCode else null
        )
        // time is assigned after construction, so a message parsed without a time key keeps
        // whatever value the new instance already has.
        preInstantiatedInstance.time = time ?: preInstantiatedInstance.time
        return preInstantiatedInstance
    }

    override fun toJson(writer: JsonWriter, value: SessionInfoMessage?) {
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("session_flow")
        listOfSessionActivityMessageWrapperAdapter.toJson(writer, value.sessionFlow)
        writer.name("av_code")
        nullableLongAdapter.toJson(writer, value.appVersionCode)
        writer.name("time")
        // time is written with the instance's current value, so a round trip through fromJson
        // keeps a parsed time.
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SessionInfoMessage)"
}
