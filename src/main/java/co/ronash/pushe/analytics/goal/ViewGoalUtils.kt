package co.ronash.pushe.analytics.goal

import co.ronash.pushe.analytics.goal.ViewGoalConstants.GOAL_ERROR_TAG

/**
 * An empty list yields true. Records named GOAL_ERROR_TAG or without target values are skipped.
 * Every other record needs at least one matching target value.
 */
internal fun matchesTargets(analyticsViews: List<ViewGoalRecord>): Boolean {
    var matches = true
    for (analyticsView in analyticsViews) {
        if (analyticsView.goalName != GOAL_ERROR_TAG &&
            analyticsView.targetValues.isNotEmpty()) {
            var innerMatches = false
            analyticsView.goalName?.let { track ->
                analyticsView.targetValues.forEach { targetValue ->
                    if (track.equals(
                            targetValue.targetValue,
                            targetValue.ignoreCase)) {
                        innerMatches = true
                    }
                }
                if(!innerMatches){
                    matches = false
                }
            } ?: run {
                // A record with target values but no goal name makes the whole check fail at once.
                return false
            }
        }
    }
    return matches
}

// Compares the view IDs against the path, skipping the path's first element
internal fun matchesPath(viewIDs: MutableList<String>, residual: List<String>): Boolean {
    var pathList = residual
    pathList = pathList.drop(1)
    viewIDs.reversed().forEach {
        // residual must hold at least one more element than viewIDs, because first() throws on an
        // empty list.
        if (pathList.first() != it) {
            return false
        }
        pathList = pathList.drop(1)
    }
    return true
}

/**
 * Error-tag records are left out. Example: viewID "btn" and activity "Main" give "btn_Main_"; with
 * fragmentId "f1" and actualName "Frag" the key becomes "btn_Main_f1_Frag". When keys repeat, the
 * later goal name wins.
 */
internal fun buildGoalKeyMap(goals: MutableList<ViewGoalRecord>): MutableMap<String, String?> {
    val map: MutableMap<String, String?> = mutableMapOf()
    for (goal in goals) {
        if (goal.goalName != GOAL_ERROR_TAG) {
            var key = "${goal.viewID}_${goal.activityClassName}_"
            goal.goalMessageFragmentInfo?.let {
                key += "${goal.goalMessageFragmentInfo.fragmentId}_" +
                        goal.goalMessageFragmentInfo.actualName
            }
            map[key] = goal.goalName
        }
    }
    return map
}

/**
 * Returns only error-tag records as ViewGoal, with fragment info rebuilt from actualName and
 * fragmentId.
 */
internal fun extractErrorViewGoals(goals: MutableList<ViewGoalRecord>): MutableList<ViewGoal> {
    val result: MutableList<ViewGoal> = mutableListOf()
    for (goal in goals) {
        if (goal.goalName == GOAL_ERROR_TAG) {
            var fragmentInfo: GoalMessageFragmentInfo? = null
            goal.goalMessageFragmentInfo?.let {
                fragmentInfo = GoalMessageFragmentInfo(
                    it.actualName, fragmentId = it.fragmentId
                )
            }
            result.add(ViewGoal(
                viewType = goal.viewType,
                viewID = goal.viewID,
                activityClassName = goal.activityClassName,
                targetValues = goal.targetValues,
                goalMessageFragmentInfo = fragmentInfo
                ))
        }
    }
    return result
}
