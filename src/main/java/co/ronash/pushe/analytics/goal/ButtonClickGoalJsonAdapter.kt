/*
 * Converts ButtonClickGoal to and from a JSON object with Moshi, reading keys through a fixed
 * options list into locals and then building the goal. Name, activity and id are required; goal
 * type and view goals fall back to class defaults when absent. Fragment info may legitimately be
 * null, so a flag records whether its key appeared, which lets an explicit JSON null differ from a
 * missing key. Writing emits all six keys in one fixed order, including fragment_info when it is
 * null.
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
 * ButtonClickGoal Json Adapter
 */
class ButtonClickGoalJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonClickGoal>() {
    /**
     * Positions here are the indexes matched by the when branches in fromJson; "activity" maps to
     * activityClassName, "fragment_info" to goalMessageFragmentInfo and "id" to buttonID.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "goal_type", "name", "activity", "fragment_info", "id", "view_goals"
    )

    private val goalTypeAdapter: JsonAdapter<GoalType> = moshi.adapter(GoalType::class.java, emptySet(), "goalType")

    /**
     * Shared by the "name", "activity" and "id" keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Typed as nullable, so fromJson accepts and toJson writes a null fragment info instead of
     * treating it as an error.
     */
    private val nullableGoalMessageFragmentInfoAdapter: JsonAdapter<GoalMessageFragmentInfo?> = moshi.adapter(GoalMessageFragmentInfo::class.java, emptySet(), "goalMessageFragmentInfo")

    private val setOfViewGoalAdapter: JsonAdapter<Set<ViewGoal>> = moshi.adapter(Types.newParameterizedType(Set::class.java, ViewGoal::class.java), emptySet(), "viewGoals")

    /**
     * Non-nullable fields throw at once when their key holds an explicit null; a missing key is
     * checked only after the object ends.
     */
    override fun fromJson(reader: JsonReader): ButtonClickGoal {
        var goalType: GoalType? = null
        var name: String? = null
        var activityClassName: String? = null
        var buttonID: String? = null
        var goalMessageFragmentInfo: GoalMessageFragmentInfo? = null
        var viewGoals: Set<ViewGoal>? = null
        // Needed because goalMessageFragmentInfo being null cannot show whether the key was absent
        // or was sent as null.
        var goalMessageFragmentInfo_set = false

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
                // No null check here: an explicit null is kept and the flag marks it as
                // deliberately set.
                3 -> {
                    goalMessageFragmentInfo = nullableGoalMessageFragmentInfoAdapter.fromJson(reader)
                    goalMessageFragmentInfo_set = true
                }
                4 -> {
                    buttonID = stringAdapter.fromJson(reader)
                    if (buttonID == null) {
                        throw JsonDataException("Non-null value 'buttonID' was null at ${reader.path}")
                    }
                }
                5 -> {
                    viewGoals = setOfViewGoalAdapter.fromJson(reader)
                    if (viewGoals == null) {
                        throw JsonDataException("Non-null value 'viewGoals' was null at ${reader.path}")
                    }
                }
            }
        }
        reader.endObject()

        // These three fields have no constructor default, so their absence cannot be filled in and
        // is rejected.
        if(name == null) {
            throw JsonDataException("Required property 'name' missing at ${reader.path}")
        }
        if(activityClassName == null) {
            throw JsonDataException("Required property 'activityClassName' missing at ${reader.path}")
        }
        if(buttonID == null) {
            throw JsonDataException("Required property 'buttonID' missing at ${reader.path}")
        }

        // For {"name":"n","activity":"A","id":"b","fragment_info":null} the copy sets
        // goalMessageFragmentInfo to null because the flag is true; without that key it keeps the
        // constructor's default, and goalType and viewGoals likewise fall back when missing.
        val result = ButtonClickGoal(name = name, activityClassName = activityClassName, buttonID = buttonID)
        return result.copy(goalType = goalType ?: result.goalType, goalMessageFragmentInfo = if(goalMessageFragmentInfo_set) goalMessageFragmentInfo else result.goalMessageFragmentInfo, viewGoals = viewGoals ?: result.viewGoals)
    }

    /**
     * A null value throws here; nullSafe wrapping is what allows writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ButtonClickGoal?) {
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
        writer.name("fragment_info")
        nullableGoalMessageFragmentInfoAdapter.toJson(writer, value.goalMessageFragmentInfo)
        writer.name("id")
        stringAdapter.toJson(writer, value.buttonID)
        writer.name("view_goals")
        setOfViewGoalAdapter.toJson(writer, value.viewGoals)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ButtonClickGoal)"
    }
}
