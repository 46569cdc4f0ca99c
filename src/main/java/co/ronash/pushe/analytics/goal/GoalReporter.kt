/*
 * The goal lists are read from preferences once, while the object is built, and only save writes
 * them back, so callers that change the lists must call save afterwards. storeViewValues snapshots
 * the values of one activity's view goals as that activity leaves. getViewGoalRecords later builds
 * records from the live views of the passed activity, and from that snapshot for every other
 * activity. Activities are matched by simple class name.
 */
package co.ronash.pushe.analytics.goal

import android.app.Activity
import android.content.Context
import co.ronash.pushe.analytics.goal.ViewGoalConstants.GOAL_ERROR_TAG
import co.ronash.pushe.internal.MoshiProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

/**
 * Keeps the goals the server set (in the "pushe_goals" preferences) and reads what their view
 * goals report: the value of a view in the shown activity, or the last value read from its own
 * activity when that was paused.
 */
internal class GoalReporter(context: Context, private val moshi: MoshiProvider, val goalUtils: GoalUtils) {
    private val preferences = context.getSharedPreferences("pushe_goals", Context.MODE_PRIVATE)

    /**
     * Kotlin runs property initialisers top to bottom, so these loads depend on preferences being
     * declared above them.
     */
    val activityReachGoals: MutableList<ActivityReachGoal> = load(KEY_ACTIVITY_REACH, ActivityReachGoal::class.java)
    val fragmentReachGoals: MutableList<FragmentReachGoal> = load(KEY_FRAGMENT_REACH, FragmentReachGoal::class.java)
    val buttonClickGoals: MutableList<ButtonClickGoal> = load(KEY_BUTTON_CLICK, ButtonClickGoal::class.java)

    /**
     * Held in memory only, so it is empty after a restart. A stored null means the view could not
     * be read when the snapshot was taken.
     */
    private val viewValues = mutableMapOf<ViewGoal, String?>()

    private fun <T> listAdapter(type: Class<T>): JsonAdapter<MutableList<T>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, type))

    /**
     * A missing key or a JSON null gives an empty list; malformed JSON throws from fromJson.
     */
    private fun <T> load(key: String, type: Class<T>): MutableList<T> =
            preferences.getString(key, null)?.let { listAdapter(type).fromJson(it) }?.toMutableList() ?: mutableListOf()

    fun save() {
        preferences.edit()
                .putString(KEY_ACTIVITY_REACH, listAdapter(ActivityReachGoal::class.java).toJson(activityReachGoals))
                .putString(KEY_FRAGMENT_REACH, listAdapter(FragmentReachGoal::class.java).toJson(fragmentReachGoals))
                .putString(KEY_BUTTON_CLICK, listAdapter(ButtonClickGoal::class.java).toJson(buttonClickGoals))
                .apply()
    }

    /**
     * Reads the views of the view goals that are in this activity, before it goes out of sight.
     */
    fun storeViewValues(activity: Activity) {
        (activityReachGoals.flatMap { it.viewGoals } + fragmentReachGoals.flatMap { it.viewGoals } +
                buttonClickGoals.flatMap { it.viewGoals })
                .filter { it.activityClassName == activity.javaClass.simpleName }
                .forEach { viewValues[it] = goalUtils.getViewValue(activity, it) }
    }

    /**
     * Records follow the set's iteration order. Example: a goal on MainActivity gets its live
     * value when MainActivity is passed. The same goal gets the storeViewValues snapshot when
     * SettingsActivity or null is passed.
     */
    fun getViewGoalRecords(activity: Activity?, viewGoals: Set<ViewGoal>): MutableList<ViewGoalRecord> =
            viewGoals.mapTo(mutableListOf()) { viewGoal ->
                val value = if (activity != null && viewGoal.activityClassName == activity.javaClass.simpleName) {
                    goalUtils.getViewValue(activity, viewGoal)
                } else {
                    viewValues[viewGoal]
                }
                // A missing snapshot and an unreadable view both become GOAL_ERROR_TAG, so the
                // record cannot tell the two apart.
                ViewGoalRecord(viewGoal.viewType, value ?: GOAL_ERROR_TAG, viewGoal.targetValues, viewGoal.viewID,
                        viewGoal.activityClassName, viewGoal.goalMessageFragmentInfo)
            }

    companion object {
        private const val KEY_ACTIVITY_REACH = "activity_reach"
        private const val KEY_FRAGMENT_REACH = "fragment_reach"
        private const val KEY_BUTTON_CLICK = "button_click"
    }
}
