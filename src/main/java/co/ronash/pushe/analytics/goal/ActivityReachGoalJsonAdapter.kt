/*
 * Converts ActivityReachGoal to and from a JSON object with Moshi. Reading walks the object's
 * keys, matches each against a fixed key list and parses it with a type-specific delegate adapter;
 * unknown keys are skipped. Name and activity are required, while goal type, funnel and view goals
 * fall back to the class defaults when absent. Writing always emits all five keys in one fixed
 * order.
 */
package co.ronash.pushe.analytics.goal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("NAME_SHADOWING")
/**
 * ActivityReachGoal Json Adapter
 */
class ActivityReachGoalJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityReachGoal>() {
    /**
     * Each key's position in this list is the index that selectName returns and that the when
     * branches in fromJson match on, so reordering it reassigns fields; "activity" fills
     * activityClassName and "funnel" fills activityFunnel.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "goal_type", "name", "activity", "funnel", "view_goals"
    )

    private val goalTypeAdapter: JsonAdapter<GoalType> = moshi.adapter(GoalType::class.java, emptySet(), "goalType")

    /**
     * One String adapter serves both the "name" and "activity" keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "activityFunnel")

    private val setOfViewGoalAdapter: JsonAdapter<Set<ViewGoal>> = moshi.adapter(Types.newParameterizedType(Set::class.java, ViewGoal::class.java), emptySet(), "viewGoals")

    /**
     * Each field starts as null so a missing key can be told apart later; a key present with an
     * explicit JSON null throws at once instead.
     */
    override fun fromJson(reader: JsonReader): ActivityReachGoal {
        var goalType: GoalType? = null
        var name: String? = null
        var activityClassName: String? = null
        var activityFunnel: List<String>? = null
        var viewGoals: Set<ViewGoal>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    goalType = goalTypeAdapter.fromJson(reader)
                    if (goalType == null) {
                        throw JsonDataException("Non-null value 'goalType' was null at ${reader.path}")
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                    }
                }
                2 -> {
                    activityClassName = stringAdapter.fromJson(reader)
                    if (activityClassName == null) {
                        throw JsonDataException("Non-null value 'activityClassName' was null at ${reader.path}")
                    }
                }
                3 -> {
                    activityFunnel = listOfStringAdapter.fromJson(reader)
                    if (activityFunnel == null) {
                        throw JsonDataException("Non-null value 'activityFunnel' was null at ${reader.path}")
                    }
                }
                4 -> {
                    viewGoals = setOfViewGoalAdapter.fromJson(reader)
                    if (viewGoals == null) {
                        throw JsonDataException("Non-null value 'viewGoals' was null at ${reader.path}")
                    }
                }
            }
        }
        reader.endObject()

        // Only name and activity are required; goal_type, funnel and view_goals may be missing.
        if(name == null) {
            throw JsonDataException("Required property 'name' missing at ${reader.path}")
        }
        if(activityClassName == null) {
            throw JsonDataException("Required property 'activityClassName' missing at ${reader.path}")
        }

        // The goal is built from the required fields alone so the constructor supplies defaults,
        // and copy then overrides only the optional fields that were read; for
        // {"name":"n","activity":"A"}, goalType, activityFunnel and viewGoals all keep
        // ActivityReachGoal's defaults.
        val result = ActivityReachGoal(name = name, activityClassName = activityClassName)
        return result.copy(goalType = goalType ?: result.goalType, activityFunnel = activityFunnel ?: result.activityFunnel, viewGoals = viewGoals ?: result.viewGoals)
    }

    /**
     * A null value throws, because this adapter writes no JSON null itself; callers wrap it with
     * nullSafe for that.
     */
    override fun toJson(writer: JsonWriter, value: ActivityReachGoal?) {
        if(value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goal_type")
        goalTypeAdapter.toJson(writer, value.goalType)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("activity")
        stringAdapter.toJson(writer, value.activityClassName)
        writer.name("funnel")
        listOfStringAdapter.toJson(writer, value.activityFunnel)
        writer.name("view_goals")
        setOfViewGoalAdapter.toJson(writer, value.viewGoals)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ActivityReachGoal)"
    }
}
