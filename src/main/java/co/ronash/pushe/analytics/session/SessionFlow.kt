/*
 * Every public mutator is @Synchronized and ends with save, which rewrites the whole activity list
 * in the pushe_session_flow preference after each change. A resume appends an entry or restarts
 * the timer of a last entry with the same name. A pause adds the elapsed time to the last entry,
 * and only when its name matches. Fragment callbacks first find their container by walking from
 * the last activity through the last fragment under each parent id. endSession sends the tree,
 * clears it and starts a new id.
 */
package co.ronash.pushe.analytics.session

import co.ronash.pushe.analytics.AnalyticsEntry
import co.ronash.pushe.analytics.goal.GoalRegistry
import co.ronash.pushe.analytics.messages.downstream.FragmentFlowInfo
import co.ronash.pushe.analytics.messages.downstream.SessionFragmentFlowConfigMessage
import co.ronash.pushe.analytics.messages.upstream.SessionInfoMessageBuilder
import co.ronash.pushe.analytics.util.ClickThrottle
import co.ronash.pushe.analytics.util.MoshiJsonConverter
import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.utils.PackageInfoReader
import co.ronash.pushe.utils.PreferenceStore
import co.ronash.pushe.utils.RandomUtils
import co.ronash.pushe.utils.log.NoLog
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import kotlin.jvm.internal.Ref

/**
 * The session's tree: the activities shown, in order, each with its fragments by container id
 * (fragments nest the same way), their start times and durations. It is kept in the preferences,
 * so a session outlives the process, and goes upstream as SessionInfoMessage when it ends.
 */
internal class SessionFlow(private val clickThrottle: ClickThrottle,
                           private val postOffice: PostOffice,
                           private val pusheConfig: ConfigReader,
                           private val packageInfoReader: PackageInfoReader,
                           rxPreferences: RxSharedPreferences,
                           preferenceStore: PreferenceStore) {

    /**
     * MoshiJsonConverter uses this adapter, so the preference holds the whole session list as one
     * JSON string.
     */
    private val activitiesAdapter: JsonAdapter<MutableList<SessionActivity>> = pusheConfig.moshiProvider
            .adapter(Types.newParameterizedType(MutableList::class.java, SessionActivity::class.java))
    private val activitiesPreference = rxPreferences.getObject("pushe_session_flow", mutableListOf(),
            MoshiJsonConverter(activitiesAdapter))
    private val sessionIdPreference = rxPreferences.getString("pushe_session_id", "")
    private val fragmentFlowExceptions = preferenceStore.createListPreference("pushe_fragment_flow_exceptions",
            FragmentFlowInfo::class.java)

    /**
     * A copy taken once at construction. From then on this list is the working state, and save
     * writes it back.
     */
    private val activities: MutableList<SessionActivity> = activitiesPreference.get().toMutableList()

    val id: String
        get() = sessionId()

    /**
     * name is the list's toString, so its text depends on how SessionActivity prints itself.
     */
    val name: String
        get() = activities.toString()

    @Synchronized
    fun sessionId(): String {
        // The id is made on the first request as 16 random alphanumeric characters. It is then
        // kept in the preference, across processes, until endSession replaces it.
        if (sessionIdPreference.get().isEmpty()) {
            sessionIdPreference.set(RandomUtils.randomAlphanumeric(16))
        }
        return sessionIdPreference.get()
    }

    @Synchronized
    fun onActivityResumed(activityName: String, notifMessageId: String?) {
        // Resume and pause both read clickThrottle.getThrottledTime, so durations are measured on
        // one clock.
        val now = clickThrottle.getThrottledTime()
        val last = activities.lastOrNull()
        // Example: resuming MainActivity twice in a row keeps one entry and only moves its
        // startTime, leaving duration and originalStartTime alone. Resuming SettingsActivity next
        // adds a second entry.
        if (last != null && last.name == activityName) {
            last.startTime = now
        } else {
            activities.add(SessionActivity(name = activityName, startTime = now, originalStartTime = now,
                    duration = 0, sourceNotifMessageId = notifMessageId))
        }
        save()
    }

    @Synchronized
    fun onActivityPaused(activityName: String) {
        val last = activities.lastOrNull()
        // A pause for any activity other than the last one is only logged; no duration is added
        // and nothing is saved.
        if (last == null || last.name != activityName) {
            NoLog.withTags("Analytics", "Session").warn(LastSeenActivityLogBlock(activityName))
            return
        }
        // Durations add up over resume and pause pairs. Example: resumed at 1000, paused at 4000,
        // resumed at 9000 and paused at 10000 gives 3000 + 1000 = 4000, with originalStartTime
        // still 1000.
        last.duration += clickThrottle.getThrottledTime() - last.startTime
        save()
    }

    /**
     * A fragment was resumed inside the given parents (outermost first). isVisibleToUser tells
     * whether it is shown to the user; only then, and only when fragment flows are tracked for it,
     * does it join the session.
     */
    @Synchronized
    fun onFragmentResumed(entry: AnalyticsEntry, parents: List<AnalyticsEntry>, isVisibleToUser: Boolean) {
        // A hidden fragment is ignored entirely. The depth is the number of parents, so a
        // top-level fragment has depth 0.
        if (!isVisibleToUser || !isFragmentFlowTracked(entry, parents.size)) return
        // A null container drops the event; findContainer has already logged why.
        val container = findContainer(entry, parents.map { it.id }) ?: return
        // Fragments are grouped in the container's map under entry.id, and the list is created
        // empty on first use.
        val fragments = container.fragmentFlows.getOrPut(entry.id) { mutableListOf() }
        val now = clickThrottle.getThrottledTime()
        val last = fragments.lastOrNull()
        if (last != null && last.name == entry.name) {
            last.startTime = now
        } else {
            fragments.add(SessionFragment(name = entry.name, startTime = now, originalStartTime = now, duration = 0))
        }
        save()
    }

    /**
     * A fragment was paused inside the containers with the given ids (outermost first): its time
     * since it was resumed is added to its duration.
     */
    @Synchronized
    fun onFragmentPaused(entry: AnalyticsEntry, parentIds: List<String>) {
        // A pause carries no visibility flag, so the tracked check is the only filter here.
        if (!isFragmentFlowTracked(entry, parentIds.size)) return
        val fragments = findContainer(entry, parentIds)?.fragmentFlows?.get(entry.id)
        // Both a missing list and an empty one are logged and ignored.
        if (fragments.isNullOrEmpty()) {
            NoLog.withTags("Analytics", "Session").warn(FragmentDurationNullLogBlock(entry))
            return
        }
        // Only the last fragment under this key can be paused. A name mismatch is logged and
        // leaves every duration unchanged.
        if (fragments.last().name != entry.name) {
            NoLog.withTags("Analytics", "Session").warn(LastSeenFragmentLogBlock(entry, fragments))
            return
        }
        val last = fragments.last()
        last.duration += clickThrottle.getThrottledTime() - last.startTime
        save()
    }

    /**
     * Starts at the last activity. For each parent id it takes the fragment list under that id in
     * the current container, and the last fragment of that list becomes the next container.
     * Example: parentIds ["a", "b"] returns
     * activity.fragmentFlows["a"].last().fragmentFlows["b"].last(), and an empty parentIds returns
     * the activity itself.
     */
    private fun findContainer(entry: AnalyticsEntry, parentIds: List<String>): SessionBase? {
        val activity = activities.lastOrNull()
        if (activity == null || activity.name != entry.activity) {
            NoLog.withTags("Analytics", "Session").warn("Fragment of an activity that is not the last seen one",
                    ExpectedActivityLogBlock(entry))
            return null
        }
        var container: SessionBase = activity
        // fragmentsRef holds the list seen at the previous level; only the log block reads it,
        // when a deeper level is missing.
        val fragmentsRef = Ref.ObjectRef<List<SessionFragment>>()
        for (parentId in parentIds) {
            val fragments = container.fragmentFlows[parentId]
            if (fragments.isNullOrEmpty()) {
                // The log block differs depending on whether the walk failed at the activity level
                // or at a deeper one.
                if (container === activity) {
                    NoLog.withTags("Analytics", "Session").warn("Fragment's container is not in the session",
                            SessionActivityLogBlock(listOf(entry), activities))
                } else {
                    NoLog.withTags("Analytics", "Session").warn("Fragment's container is not in the session",
                            SessionFragmentLogBlock(entry, fragmentsRef))
                }
                return null
            }
            fragmentsRef.element = fragments
            container = fragments.last()
        }
        return container
    }

    private fun isFragmentFlowTracked(entry: AnalyticsEntry, depth: Int): Boolean {
        // The default -1 means no limit. With a limit of 2, depths 0 and 1 are tracked and depth 2
        // is not.
        val depthLimit = pusheConfig.getInt(CONFIG_FRAGMENT_FLOW_DEPTH_LIMIT, -1)
        // The flow must also be enabled (true by default), and no exception may match both the
        // activity name and the fragment id.
        return pusheConfig.get(CONFIG_FRAGMENT_FLOW_ENABLED, true) &&
                (depthLimit < 0 || depth < depthLimit) &&
                fragmentFlowExceptions.none { it.activityName == entry.activity && it.fragmentId == entry.id }
    }

    @Synchronized
    fun updateFragmentFlowConfig(message: SessionFragmentFlowConfigMessage) {
        // Both settings are stored in the shared config as strings. A null depthLimit is stored as
        // -1, which isFragmentFlowTracked treats as unlimited.
        pusheConfig.updateConfig(CONFIG_FRAGMENT_FLOW_ENABLED, message.isEnabled.toString())
        pusheConfig.updateConfig(CONFIG_FRAGMENT_FLOW_DEPTH_LIMIT, (message.depthLimit ?: -1).toString())
        // The exception list is replaced as a whole, not merged, and then saved.
        fragmentFlowExceptions.clear()
        fragmentFlowExceptions.addAll(message.exceptionList)
        fragmentFlowExceptions.save()
    }

    /**
     * Sends the session upstream, if it showed anything, and starts a new one.
     */
    @Synchronized
    fun endSession() {
        // An empty session sends nothing, but it still gets a new id below.
        if (activities.isNotEmpty()) {
            NoLog.withTags("Analytics", "Session").debug("Session ended", SessionFlowIdLogBlock(this))
            // sessionId() is read before the reset, so the message carries the id of the ending
            // session.
            postOffice.send(SessionInfoMessageBuilder.buildSessionInfoMessage(sessionId(), activities,
                    packageInfoReader.getVersionCode()))
        }
        // The cleared list is saved and a new id is stored, so the next sessionId call returns the
        // new session's id.
        activities.clear()
        save()
        sessionIdPreference.set(RandomUtils.randomAlphanumeric(16))
        // GoalRegistry.activityNames is emptied too, so the names in it do not carry over into the
        // next session.
        GoalRegistry.activityNames.clear()
    }

    private fun save() {
        activitiesPreference.set(activities)
    }

    companion object {
        const val CONFIG_FRAGMENT_FLOW_ENABLED = "session_fragment_flow_enabled"
        const val CONFIG_FRAGMENT_FLOW_DEPTH_LIMIT = "session_fragment_flow_depth_limit"
    }
}
