/*
 * Keeps the server-set goals in goalReporter's lists and checks them as the app shows activities,
 * fragments and buttons. Updates and removals change those lists and then save them. Resuming an
 * activity resets the fragment history and checks activity goals. Showing an activity wraps the
 * click listeners of goal buttons. Showing a fragment checks fragment goals against the fragments
 * shown since. Every public call is synchronized on the manager, so concurrent calls cannot
 * interleave changes to the lists.
 */
package co.ronash.pushe.analytics.goal

import android.app.Activity
import co.ronash.pushe.analytics.AnalyticsEntry
import co.ronash.pushe.analytics.messages.downstream.NewGoalMessage
import co.ronash.pushe.analytics.util.ButtonClickListener
import co.ronash.pushe.analytics.util.getOnClickListener
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.utils.log.NoLog
import java.lang.ref.WeakReference

/**
 * Keeps the goals the server sets and tells when one is reached: an activity shown after its
 * funnel, a fragment shown in its container after its funnel, a click on a named button.
 */
internal class GoalManager(private val goalStore: GoalStore,
                           private val goalDispatcher: GoalDispatcher,
                           private val goalQueue: GoalQueue,
                           private val goalReporter: GoalReporter,
                           private val moshi: MoshiProvider) {

    /**
     * Held weakly so that a finished activity can be collected, after which get() returns null.
     */
    private var shownActivity = WeakReference<Activity>(null)
    /**
     * The fragments shown in the current activity, in order, for the fragment funnels.
     */
    private val fragmentNames = mutableListOf<String>()

    /**
     * A goal with the name of a stored one replaces it.
     */
    @Synchronized
    fun updateGoals(message: NewGoalMessage) {
        // Each kind of goal is replaced separately, and everything is saved once at the end.
        replaceByName(goalReporter.activityReachGoals, message.activityReachGoals) { it.name }
        replaceByName(goalReporter.fragmentReachGoals, message.fragmentReachGoals) { it.name }
        replaceByName(goalReporter.buttonClickGoals, message.buttonClickGoals) { it.name }
        goalReporter.save()
        NoLog.withTags("Analytics", "Goal").debug("Goals updated") {
            putData("Goals", moshi.adapter(NewGoalMessage::class.java).toJson(message))
        }
    }

    /**
     * For example, stored [a, b] updated with [b2, c], where b2 has b's name, becomes [a, b2, c].
     * New goals that share one name all stay.
     */
    private fun <T> replaceByName(goals: MutableList<T>, newGoals: List<T>, name: (T) -> String) {
        val newNames = newGoals.map(name).toSet()
        goals.removeAll { name(it) in newNames }
        goals.addAll(newGoals)
    }

    @Synchronized
    fun removeGoals(goalNames: Set<String>) {
        // Names that match no stored goal are ignored.
        goalReporter.activityReachGoals.removeAll { it.name in goalNames }
        goalReporter.fragmentReachGoals.removeAll { it.name in goalNames }
        goalReporter.buttonClickGoals.removeAll { it.name in goalNames }
        goalReporter.save()
    }

    /**
     * The activity came into sight after another one (GoalRegistry.activityNames ends with it).
     */
    @Synchronized
    fun resumeActivity(activity: Activity, sessionId: String) {
        // A new activity starts its fragment funnels from nothing.
        fragmentNames.clear()
        val activityName = activity.javaClass.simpleName
        goalReporter.activityReachGoals
                .filter { it.activityClassName == activityName && funnelPassed(it.activityFunnel, GoalRegistry.activityNames) }
                .forEach { goalStore.activityReached(it, sessionId, goalReporter.getViewGoalRecords(activity, it.viewGoals)) }
    }

    /**
     * The activity is shown: the buttons that goals name report their clicks, once each.
     */
    @Synchronized
    fun showActivity(activity: Activity, sessionId: String) {
        shownActivity = WeakReference(activity)
        val activityName = activity.javaClass.simpleName
        // Button ids go into a set so that a button named by several goals is wrapped only once;
        // onButtonClicked then serves all of that button's goals.
        goalReporter.buttonClickGoals.filter { it.activityClassName == activityName }.map { it.buttonID }.toSet()
                .forEach { buttonID ->
                    val button = goalReporter.goalUtils.findView(activity, buttonID) ?: return@forEach
                    val listener = getOnClickListener(button)
                    // A listener that is already a ButtonClickListener was wrapped on an earlier
                    // show, and wrapping it again would report every click twice.
                    if (listener !is ButtonClickListener) {
                        button.setOnClickListener(ButtonClickListener {
                            // The goal is reported before the app's own listener runs, and the
                            // wrapper keeps the session id and activity from the show that
                            // installed it.
                            onButtonClicked(activity, buttonID, sessionId)
                            listener?.onClick(button)
                        })
                    }
                }
    }

    @Synchronized
    private fun onButtonClicked(activity: Activity, buttonID: String, sessionId: String) {
        // Every click goal for this activity and button is queued with view-goal records read at
        // the moment of the click.
        goalReporter.buttonClickGoals
                .filter { it.activityClassName == activity.javaClass.simpleName && it.buttonID == buttonID }
                .forEach { goalQueue.buttonClicked(it, sessionId, goalReporter.getViewGoalRecords(activity, it.viewGoals)) }
    }

    @Synchronized
    fun pauseActivity(activity: Activity) {
        // View values are saved at pause, before the activity leaves the screen.
        goalReporter.storeViewValues(activity)
    }

    /**
     * A fragment came into sight in the shown activity.
     */
    @Synchronized
    fun showFragment(entry: AnalyticsEntry, key: GoalKey, sessionId: String) {
        NoLog.withTags("Analytics", "Goal").trace("Fragment $key was shown")
        // The name is appended before matching, so the list ends with this fragment, as
        // funnelPassed expects.
        fragmentNames.add(entry.name)
        goalReporter.fragmentReachGoals
                .filter {
                    // For example, funnel [A, B] needs at least three shown names, because the
                    // last one is the fragment itself; an empty funnel always passes.
                    it.activityClassName == entry.activity && it.goalMessageFragmentInfo.fragmentId == entry.id &&
                            goalReporter.goalUtils.fragmentName(it.goalMessageFragmentInfo) == entry.name &&
                            funnelPassed(it.fragmentFunnel, fragmentNames)
                }
                .forEach {
                    // View goals are read from the activity last passed to showActivity.
                    goalDispatcher.fragmentReached(it, sessionId,
                            goalReporter.getViewGoalRecords(shownActivity.get(), it.viewGoals))
                }
    }

    /**
     * The names shown before the last one, latest first, start with the funnel's names in reverse.
     */
    private fun funnelPassed(funnel: List<String>, shownNames: List<String>): Boolean =
            funnel.isEmpty() || (shownNames.size > funnel.size && matchesPath(funnel.toMutableList(), shownNames.reversed()))
}
