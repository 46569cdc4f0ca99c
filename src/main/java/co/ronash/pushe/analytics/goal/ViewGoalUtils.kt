package co.ronash.pushe.analytics.goal

import co.ronash.pushe.analytics.goal.ViewGoalConstants.GOAL_ERROR_TAG

/**
 * An empty list yields true. Records valued GOAL_ERROR_TAG or without target values are skipped.
 * Every other record needs at least one matching target value.
 */
internal fun matchesTargets(records: List<ViewGoalRecord>): Boolean {
    var matches = true
    for (record in records) {
        if (record.currentValue != GOAL_ERROR_TAG &&
            record.targetValues.isNotEmpty()) {
            var innerMatches = false
            record.currentValue?.let { value ->
                record.targetValues.forEach { targetValue ->
                    if (value.equals(
                            targetValue.targetValue,
                            targetValue.ignoreCase)) {
                        innerMatches = true
                    }
                }
                if(!innerMatches){
                    matches = false
                }
            } ?: run {
                // A record with target values but no value makes the whole check fail at once.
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
 * later value wins.
 */
internal fun buildGoalKeyMap(records: MutableList<ViewGoalRecord>): MutableMap<String, String?> {
    val map: MutableMap<String, String?> = mutableMapOf()
    for (record in records) {
        if (record.currentValue != GOAL_ERROR_TAG) {
            var key = "${record.viewID}_${record.activityClassName}_"
            record.goalMessageFragmentInfo?.let {
                key += "${record.goalMessageFragmentInfo.fragmentId}_" +
                        record.goalMessageFragmentInfo.actualName
            }
            map[key] = record.currentValue
        }
    }
    return map
}

/**
 * Returns only error-tag records as ViewGoal, with fragment info rebuilt from actualName and
 * fragmentId.
 */
internal fun extractErrorViewGoals(records: MutableList<ViewGoalRecord>): MutableList<ViewGoal> {
    val result: MutableList<ViewGoal> = mutableListOf()
    for (record in records) {
        if (record.currentValue == GOAL_ERROR_TAG) {
            var fragmentInfo: GoalMessageFragmentInfo? = null
            record.goalMessageFragmentInfo?.let {
                fragmentInfo = GoalMessageFragmentInfo(
                    it.actualName, fragmentId = it.fragmentId
                )
            }
            result.add(ViewGoal(
                viewType = record.viewType,
                viewID = record.viewID,
                activityClassName = record.activityClassName,
                targetValues = record.targetValues,
                goalMessageFragmentInfo = fragmentInfo
                ))
        }
    }
    return result
}
