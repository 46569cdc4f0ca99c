/*
 * Converts FragmentReachGoal to and from a six-key JSON object, one sub-adapter per property type.
 * toJson always writes all six keys in a fixed order. fromJson accepts keys in any order and skips
 * unknown ones. It rejects explicit JSON nulls and requires name, activity and fragment_info. When
 * goal_type, funnel or view_goals are absent, the goal keeps the values its constructor gives it.
 */
package co.ronash.pushe.analytics.goal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FragmentReachGoalJsonAdapter(moshi: Moshi) : JsonAdapter<FragmentReachGoal>() {
    /**
     * The position of each key here is the index selectName returns, so it must match the 0 to 5
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goal_type", "name", "activity",
            "fragment_info", "funnel", "view_goals")

    private val goalTypeAdapter: JsonAdapter<GoalType> = moshi.adapter(GoalType::class.java,
            emptySet(), "goalType")

    /**
     * One String adapter serves both the "name" and "activity" keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val goalMessageFragmentInfoAdapter: JsonAdapter<GoalMessageFragmentInfo> =
            moshi.adapter(GoalMessageFragmentInfo::class.java, emptySet(),
            "goalMessageFragmentInfo")

    /**
     * The element type is erased at runtime, so the List<String> type is built explicitly to get a
     * matching adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "fragmentFunnel")

    /**
     * Each ViewGoal is compared by its own equals and hashCode, which ignore type and target
     * values, so such near-duplicates collapse in this set.
     */
    private val setOfViewGoalAdapter: JsonAdapter<Set<ViewGoal>> = moshi.adapter(Types.newParameterizedType(Set::class.java, ViewGoal::class.java), emptySet(),
            "viewGoals")

    /**
     * Refuses a null goal rather than writing JSON null; callers wanting nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FragmentReachGoal?) {
        if (value == null) {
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
        goalMessageFragmentInfoAdapter.toJson(writer, value.goalMessageFragmentInfo)
        writer.name("funnel")
        listOfStringAdapter.toJson(writer, value.fragmentFunnel)
        writer.name("view_goals")
        setOfViewGoalAdapter.toJson(writer, value.viewGoals)
        writer.endObject()
    }

    /**
     * Each key's value goes into a nullable local, so required and optional properties can be
     * checked once the object is fully read.
     */
    override fun fromJson(reader: JsonReader): FragmentReachGoal {
        var goalType: GoalType? = null
        var name: String? = null
        var activityClassName: String? = null
        var goalMessageFragmentInfo: GoalMessageFragmentInfo? = null
        var fragmentFunnel: List<String>? = null
        var viewGoals: Set<ViewGoal>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their whole value, so extra fields
                    // from newer payloads do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails even for optional keys; only a missing key falls
                // back to a default. If a key repeats, the last value wins.
                0 -> goalType = goalTypeAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'goalType' was null at " +
                            reader.path)
                1 -> name = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'name' was null at " +
                            reader.path)
                2 -> activityClassName = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'activityClassName' was null at " + reader.path)
                3 -> goalMessageFragmentInfo = goalMessageFragmentInfoAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'goalMessageFragmentInfo' was null at " + reader.path)
                4 -> fragmentFunnel = listOfStringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'fragmentFunnel' was null at " + reader.path)
                5 -> viewGoals = setOfViewGoalAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'viewGoals' was null at " + reader.path)
            }
        }
        reader.endObject()
        // Required keys are checked only after endObject, so a missing one is reported with the
        // path after the whole object.
        val instance = FragmentReachGoal(
                name = name ?: throw JsonDataException("Required property 'name' missing at " + reader.path),
                activityClassName = activityClassName ?: throw JsonDataException("Required property 'activityClassName' missing at " + reader.path),
                goalMessageFragmentInfo = goalMessageFragmentInfo ?: throw JsonDataException("Required property 'goalMessageFragmentInfo' missing at " + reader.path)
        )
        // Any optional key that was read replaces the constructor's value. For example, JSON
        // without "funnel" keeps instance.fragmentFunnel, while "funnel":["A","B"] replaces it
        // with that list.
        val copy =  instance.copy(
                goalType = goalType ?: instance.goalType,
                fragmentFunnel = fragmentFunnel ?: instance.fragmentFunnel,
                viewGoals = viewGoals ?: instance.viewGoals
        )
        return copy;
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FragmentReachGoal)"
    }
}
