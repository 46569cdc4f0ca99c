/*
 * Turns Android activity and fragment lifecycle callbacks into analytics actions. Activity resume
 * and pause each run a new action object. Fragment resume and pause first build AnalyticsEntry
 * values for the fragment and its parents, then run goal actions. Of the activity callbacks, only
 * create, resume and pause do anything.
 */
package co.ronash.pushe.analytics

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import co.ronash.pushe.utils.log.NoLog

/**
 * Follows the app's activities and their fragments (nested ones too) for the session flow and
 * the goals.
 */
internal class AppLifecycleListener(private val analytics: AnalyticsStorage) : Application.ActivityLifecycleCallbacks {
    private val fragmentListener = FragmentListener()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.supportFragmentManager
                ?.registerFragmentLifecycleCallbacks(fragmentListener, true)
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityResumeAction(analytics, activity).invoke()
    }

    override fun onActivityPaused(activity: Activity) {
        ActivityPauseAction(analytics, activity).invoke()
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * The fragment, in the container it is in (the container's id name), and its parents,
     * outermost first.
     */
    private fun entryOf(fragment: Fragment): AnalyticsEntry {
        // A fragment without a container id (0) is named by its tag, or by "0" if it has no tag.
        // Otherwise the id's resource entry name is used, and an id that is not a resource, such
        // as a generated one, falls back to its number.
        val containerId = if (fragment.id == 0) fragment.tag ?: "0" else try {
            fragment.resources.getResourceEntryName(fragment.id)
        } catch (ex: Resources.NotFoundException) {
            fragment.id.toString()
        }
        return AnalyticsEntry(fragment.javaClass.simpleName, containerId,
                fragment.requireActivity().javaClass.simpleName, System.identityHashCode(fragment))
    }

    private fun parentsOf(fragment: Fragment): List<AnalyticsEntry> =
            generateSequence(fragment.parentFragment) { it.parentFragment }.map { entryOf(it) }.toList().reversed()

    private inner class FragmentListener : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
            // Failures are caught and logged so that an analytics error does not spread into the
            // host app's fragment lifecycle.
            try {
                GoalRecordAction(analytics, parentsOf(fragment), entryOf(fragment), fragment.userVisibleHint).invoke()
            } catch (ex: Exception) {
                NoLog.withTags("Analytics", "LifeCycleListener")
                        .error("Handling a resumed fragment failed", FragmentErrorReporter(ex, fragment))
            }
        }

        override fun onFragmentPaused(fragmentManager: FragmentManager, fragment: Fragment) {
            try {
                ActivityGoalsAction(analytics, entryOf(fragment), parentsOf(fragment).map { it.id }).invoke()
            } catch (ex: Exception) {
                NoLog.withTags("Analytics", "LifeCycleListener")
                        .error("Handling a paused fragment failed", FragmentErrorReporter(ex, fragment))
            }
        }
    }
}
