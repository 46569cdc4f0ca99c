/*
 * Describes a view goal by view type, target values, view id, activity class name and optional
 * fragment info, mapped to JSON through @Json keys. Its equality ignores view type and target
 * values, so in a set, goals sharing an id, activity and fragment count as one.
 */
package co.ronash.pushe.analytics.goal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewGoal(
        @Json(name= "type") val viewType: ViewType,
        @Json(name= "target_values") val targetValues: List<ViewGoalTargetValue> = listOf(),
        @Json(name= "id") val viewID: String,
        @Json(name= "activity") val activityClassName: String,
        @Json(name = "fragment_info") val goalMessageFragmentInfo: GoalMessageFragmentInfo? = null) {

    /**
     * Replaces the data-class equality: only activityClassName, viewID and goalMessageFragmentInfo
     * are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ViewGoal) {
            // Kotlin's == already treats two nulls as equal, so the fragment check passes when
            // both infos are equal or both are absent.
            return (activityClassName == other.activityClassName &&
                    viewID == other.viewID &&
                    ((goalMessageFragmentInfo == null && other.goalMessageFragmentInfo == null)
                            || goalMessageFragmentInfo == other.goalMessageFragmentInfo))
        }
        return false
    }

    override fun hashCode(): Int {
        // Combines the same three fields as equals. A null fragment info contributes 0, so the
        // hash is (viewID hash * 31 + activity hash) * 31.
        return (viewID.hashCode() * 31 + activityClassName.hashCode()) * 31 + (goalMessageFragmentInfo?.hashCode() ?: 0)
    }

    companion object
}
