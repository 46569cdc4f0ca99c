/*
 * Converts a ViewGoal to and from a JSON object with the keys type, target_values, id, activity
 * and fragment_info. Reading accepts the keys in any order and skips unknown ones. Required fields
 * are checked only after the whole object has been read. Writing always emits all five keys in
 * that fixed order. Each nested value goes through an adapter taken from the Moshi instance passed
 * in.
 */
package co.ronash.pushe.analytics.goal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ViewGoalJsonAdapter(moshi: Moshi) : JsonAdapter<ViewGoal>() {
    /**
     * The order of these names sets the indexes that selectName returns in fromJson. Reordering
     * them without changing the when branches would send values to the wrong fields.
     */
    private val options = JsonReader.Options.of("type", "target_values", "id", "activity",
        "fragment_info")

    private val viewGoalTypeAdapter = moshi.adapter<ViewType>(ViewType::class.java, emptySet(),
        "viewType")

    private val listOfViewGoalTargetValueAdapter =
        moshi.adapter<List<ViewGoalTargetValue>>(Types.newParameterizedType(List::class.java,
            ViewGoalTargetValue::class.java), emptySet(), "targetValues")

    /**
     * One string adapter reads and writes both id and activity.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "viewID")

    private val nullableGoalMessageFragmentInfoAdapter =
        moshi.adapter<GoalMessageFragmentInfo>(GoalMessageFragmentInfo::class.java,
            emptySet(), "goalMessageFragmentInfo")

    override fun fromJson(reader: JsonReader): ViewGoal {
        var viewType: ViewType? = null
        var targetValues: List<ViewGoalTargetValue>? = null
        var viewID: String? = null
        var activityClassName: String? = null
        var goalMessageFragmentInfo: GoalMessageFragmentInfo? = null
        var goalMessageFragmentInfoSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name gives -1, and its value is skipped whole, including nested objects.
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here with the reader's path. A
                // missing key fails only after endObject, when the ViewGoal is built.
                0 -> viewType = viewGoalTypeAdapter.fromJson(reader) ?:
                        throw JsonDataException("Non-null value 'viewType' was null at " +
                                reader.path)
                1 -> targetValues =
                    listOfViewGoalTargetValueAdapter.fromJson(reader) ?:
                        throw JsonDataException("Non-null value 'targetValues' was null at " +
                                reader.path)
                2 -> viewID = stringAdapter.fromJson(reader) ?:
                        throw JsonDataException("Non-null value 'viewID' was null at " +
                                reader.path)
                3 -> activityClassName = stringAdapter.fromJson(reader) ?:
                        throw JsonDataException("Non-null value 'activityClassName' was null at " +
                                reader.path)
                4 -> {
                    goalMessageFragmentInfo =
                        nullableGoalMessageFragmentInfoAdapter.fromJson(reader)
                    goalMessageFragmentInfoSet = true
                }
            }
        }
        reader.endObject()
        // Only the required fields are passed, so the constructor supplies the defaults for
        // targetValues and goalMessageFragmentInfo. The copy below replaces those defaults only
        // where the JSON gave values.
        var result = ViewGoal(
            viewType = viewType ?: throw JsonDataException("Required property 'viewType' missing " +
                    "at ${reader.path}"),
            viewID = viewID ?: throw JsonDataException("Required property 'viewID' missing " +
                    "at ${reader.path}"),
            activityClassName = activityClassName ?: throw JsonDataException("Required property " +
                    "'activityClassName' missing at ${reader.path}"))
        // Absent fields keep the constructor defaults; an explicit null fragment_info is kept as null
        result = result.copy(
            targetValues = targetValues ?: result.targetValues,
            goalMessageFragmentInfo = if (goalMessageFragmentInfoSet) goalMessageFragmentInfo
                else result.goalMessageFragmentInfo)
        return result
    }

    override fun toJson(writer: JsonWriter, value: ViewGoal?) {
        if (value == null) {
            // A null ViewGoal is rejected rather than written as JSON null. Callers that need null
            // output must wrap this adapter with nullSafe.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        viewGoalTypeAdapter.toJson(writer, value.viewType)
        writer.name("target_values")
        listOfViewGoalTargetValueAdapter.toJson(writer, value.targetValues)
        writer.name("id")
        stringAdapter.toJson(writer, value.viewID)
        writer.name("activity")
        stringAdapter.toJson(writer, value.activityClassName)
        writer.name("fragment_info")
        nullableGoalMessageFragmentInfoAdapter.toJson(writer, value.goalMessageFragmentInfo)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ViewGoal)"
    }
}
