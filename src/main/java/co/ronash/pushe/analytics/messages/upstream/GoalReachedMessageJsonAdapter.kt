/*
 * Converts GoalReachedMessage to and from JSON with snake_case keys such as session_id and
 * view_goals, which differ from the Kotlin property names. One adapter per distinct value type is
 * created from Moshi up front and shared by fields of the same type. fromJson collects eight
 * fields into locals in any key order and skips unknown keys. It then requires seven of them,
 * builds the message and lays time over its existing value. toJson writes all eight keys in a
 * fixed order.
 */
package co.ronash.pushe.analytics.messages.upstream

import co.ronash.pushe.analytics.goal.GoalType
import co.ronash.pushe.analytics.goal.ViewGoal
import co.ronash.pushe.utils.TimeSpan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GoalReachedMessageJsonAdapter(moshi: Moshi) : JsonAdapter<GoalReachedMessage>() {
    /**
     * Branch numbers in fromJson follow this order: session_id 0, type 1, name 2, view_goals 3,
     * view_goals_with_error 4, activity_funnel 5, fragment_funnel 6, time 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("session_id", "type", "name",
            "view_goals", "view_goals_with_error", "activity_funnel", "fragment_funnel", "time")
    /**
     * Shared by session_id and name; the last argument only labels the adapter, so reuse for name
     * is harmless.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sessionId")
    private val goalTypeAdapter: JsonAdapter<GoalType> = moshi.adapter(GoalType::class.java,
            emptySet(), "goalType")
    /**
     * Declared with nullable map values, so entries like {"a": null} are kept while the map itself
     * must be non-null.
     */
    private val mapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, String::class.java), emptySet(), "viewGoals")
    private val listOfViewGoalAdapter: JsonAdapter<List<ViewGoal>> = moshi.adapter(Types.newParameterizedType(List::class.java, ViewGoal::class.java),
            emptySet(), "viewGoalsWithError")
    /**
     * Serves both activity_funnel and fragment_funnel, which share the List<String> type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "activityFunnel")
    private val timeAdapter: JsonAdapter<TimeSpan> = moshi.adapter(TimeSpan::class.java, emptySet(),
            "time")

    /**
     * Example:
     * {"session_id":"s","type":…,"name":"g","view_goals":{},"view_goals_with_error":[],"activity_funnel":[],"fragment_funnel":[]}
     * parses, with time left at the message's own value; dropping fragment_funnel throws at the
     * last check.
     */
    override fun fromJson(reader: JsonReader): GoalReachedMessage {
        var sessionId: String? = null
        var goalType: GoalType? = null
        var goalName: String? = null
        var viewGoals: Map<String, String?>? = null
        var viewGoalsWithError: List<ViewGoal>? = null
        var activityFunnel: List<String>? = null
        var fragmentFunnel: List<String>? = null
        var nonNullablePropertyTime: TimeSpan? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'sessionId' was null at " + reader.path)
                1 -> goalType = goalTypeAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'goalType' was null at " + reader.path)
                // The JSON key is "name" and the constructor parameter is name, but the local is
                // goalName; error text uses 'name'.
                2 -> goalName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'name' was null at " + reader.path)
                3 -> viewGoals = mapOfStringNullableStringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'viewGoals' was null at " + reader.path)
                4 -> viewGoalsWithError = listOfViewGoalAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'viewGoalsWithError' was null at " + reader.path)
                5 -> activityFunnel = listOfStringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'activityFunnel' was null at " + reader.path)
                6 -> fragmentFunnel = listOfStringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'fragmentFunnel' was null at " + reader.path)
                7 -> nonNullablePropertyTime = timeAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'time' was null at " + reader.path)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All seven fields besides time are required; checks run in declaration order, so only the
        // first absent one is reported.
        if (sessionId == null) {
            throw JsonDataException("Required property 'sessionId' missing at " + reader.path)
        }
        if (goalType == null) {
            throw JsonDataException("Required property 'goalType' missing at " + reader.path)
        }
        if (goalName == null) {
            throw JsonDataException("Required property 'name' missing at " + reader.path)
        }
        if (viewGoals == null) {
            throw JsonDataException("Required property 'viewGoals' missing at " + reader.path)
        }
        if (viewGoalsWithError == null) {
            throw JsonDataException("Required property 'viewGoalsWithError' missing at " + reader.path)
        }
        if (activityFunnel == null) {
            throw JsonDataException("Required property 'activityFunnel' missing at " + reader.path)
        }
        if (fragmentFunnel == null) {
            throw JsonDataException("Required property 'fragmentFunnel' missing at " + reader.path)
        }
        // Named arguments keep each local bound to its parameter regardless of constructor
        // parameter order.
        return GoalReachedMessage(
                sessionId = sessionId,goalType = goalType, name =  goalName, viewGoals =  viewGoals,
                viewGoalsWithError =  viewGoalsWithError, activityFunnel =  activityFunnel,
                fragmentFunnel =  fragmentFunnel,
        ).apply {
            // A "time" key in the input wins; without one the value set at construction stays.
            this.time = nonNullablePropertyTime ?: this.time
        }
    }

    override fun toJson(writer: JsonWriter, value: GoalReachedMessage?) {
        // Null input throws instead of producing JSON null.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Output keys match the names in options, so what toJson writes fromJson can read back.
        writer.name("session_id")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("type")
        goalTypeAdapter.toJson(writer, value.goalType)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("view_goals")
        mapOfStringNullableStringAdapter.toJson(writer, value.viewGoals)
        writer.name("view_goals_with_error")
        listOfViewGoalAdapter.toJson(writer, value.viewGoalsWithError)
        writer.name("activity_funnel")
        listOfStringAdapter.toJson(writer, value.activityFunnel)
        writer.name("fragment_funnel")
        listOfStringAdapter.toJson(writer, value.fragmentFunnel)
        writer.name("time")
        // Time is always written, including when it came from the message's own value rather than
        // from input.
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GoalReachedMessage)"
}
