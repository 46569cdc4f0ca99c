/*
 * Both view lookups go through findView, which resolves an id by its resource name before
 * searching the activity. fragmentName falls back to actualName when the version code is null or
 * has no entry in the goal's map.
 */
package co.ronash.pushe.analytics.goal

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import co.ronash.pushe.utils.PackageInfoReader

/**
 * Finds the views and fragments that goals name, and reads the views' values.
 */
internal class GoalUtils(private val packageInfoReader: PackageInfoReader) {

    /**
     * The fragment's class name in this version of the app: a goal may name it per version code,
     * for builds whose class names change.
     */
    fun fragmentName(fragmentInfo: GoalMessageFragmentInfo): String =
            packageInfoReader.getVersionCode()?.let { fragmentInfo.obfuscatedNames[it] } ?: fragmentInfo.actualName

    /**
     * The activity's view with the given id name, or null if there is none.
     */
    fun findView(activity: Activity, viewID: String): View? {
        // getIdentifier returns 0 for an unknown name, so 0 is turned into null before
        // findViewById is called.
        val id = activity.resources.getIdentifier(viewID, "id", activity.packageName)
        return if (id == 0) null else activity.findViewById(id)
    }

    /**
     * A text view's or a button's text, or a switch's state; null if the view is missing or not
     * of that kind.
     */
    fun getViewValue(activity: Activity, viewGoal: ViewGoal): String? {
        // A missing view returns null here, and GoalReporter turns that null into GOAL_ERROR_TAG.
        val view = findView(activity, viewGoal.viewID) ?: return null
        // The when covers every ViewType, so a new constant needs a branch here, and a view of the
        // wrong class gives null through the safe casts. Example: a SWITCH goal on a plain
        // TextView gives null, and a checked switch gives "true". CompoundButton extends TextView,
        // so a TEXT_VIEW or BUTTON goal on a switch reads the switch's text.
        return when (viewGoal.viewType) {
            ViewType.SWITCH -> (view as? CompoundButton)?.isChecked?.toString()
            ViewType.TEXT_VIEW, ViewType.BUTTON -> (view as? TextView)?.text?.toString()
        }
    }
}
