/*
 * Drives the analytics module through real activity lifecycles and downstream messages, and checks
 * what it stores for upstream. Each test starts the module through PusheTestHost and moves
 * IntroActivity and LoginActivity through Robolectric controllers. It idles the main looper past
 * the process lifecycle's stop delay, then polls the module's message store with upstream until
 * enough messages of a type appear. Session info is type 100 and a reached goal is type 101.
 * Settings arrive through FcmService under the keys 110, 111 and 112.
 */
package co.ronash.pushe.analytics

import android.os.Looper
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import co.ronash.pushe.PusheTestHost
import co.ronash.pushe.analytics.goal.GoalRegistry
import co.ronash.pushe.analytics.messages.upstream.GoalReachedMessage
import co.ronash.pushe.analytics.messages.upstream.SessionInfoMessage
import co.ronash.pushe.component.AppComponent
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.messaging.UpstreamMessage
import co.ronash.pushe.messaging.fcm.FcmService
import com.google.firebase.messaging.RemoteMessage
import ir.dalviro.successtools.R
import ir.dalviro.successtools.ui.activities.IntroActivity
import ir.dalviro.successtools.ui.activities.LoginActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The analytics module as the host starts it (the init provider in the manifest), driven by the
 * app's intro and login screens (the login pages are fragments in a ViewPager), and by downstream
 * messages through FcmService.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = PusheTestHost.App::class)
class AnalyticsTest {
    /**
     * A getter, so each access looks up the component registered for the current test's app
     * instead of keeping one from an earlier test.
     */
    private val core get() = ServiceLocator.getComponent(AppComponent::class.java)

    @Before
    fun startModule() {
        // The returned component is not kept, because core finds it again on each use.
        PusheTestHost.start()
    }

    @After
    fun resetGoals() {
        // the goal registry is process-wide; the next test starts a new app
        GoalRegistry.activityNames.clear()
    }

    private fun flushCpu() = PusheTestHost.awaitCpu()

    /**
     * Up to 200 rounds, 50 ms apart. Each round flushes the cpu thread, reads every stored message
     * of the type, and stops once there are at least atLeast. Whatever was found is returned even
     * if it is fewer, so the caller's single() or key checks fail then. For example, upstream(101,
     * 3) waits for three goal messages.
     */
    private fun upstream(type: Int, atLeast: Int = 1): List<UpstreamMessage> {
        var messages = emptyList<UpstreamMessage>()
        for (attempt in 1..200) {
            flushCpu()
            messages = core.getMessageStore().getAllMessages().map { it.message }.filter { it.messageType == type }
            if (messages.size >= atLeast) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return messages
    }

    @Test
    fun sessionGoesUpstreamWhenTheAppStaysClosedPastTheThreshold() {
        // A zero threshold ends the session as soon as the app goes to the background, rather than
        // after the default eight seconds.
        core.getConfigReader().updateConfig("session_end_threshold", "0")
        val first = Robolectric.buildActivity(IntroActivity::class.java).setup()
        // The first screen is paused before the second appears and stopped only after it is up, as
        // on a device. The started count therefore never drops to zero between screens, and only
        // one session is recorded.
        first.pause()
        val second = Robolectric.buildActivity(LoginActivity::class.java).setup()
        first.stop()
        second.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the process lifecycle's ON_STOP

        // single() also asserts that exactly one session message was stored.
        val session = upstream(100).single() as SessionInfoMessage
        assertEquals(listOf("IntroActivity", "LoginActivity"), session.sessionFlow.map { it.name })
        // The pager's fragment is recorded under the pager's view id name in LoginActivity; the
        // intro screen records none.
        assertEquals(listOf("FragmentConstants"),
                session.sessionFlow[1].fragmentFlows["activity_login_pager"]!!.map { it.name })
        assertTrue(session.sessionFlow[0].fragmentFlows.isEmpty())
    }

    @Test
    fun aReopenBeforeTheThresholdCancelsTheEndAndFragmentFlowSettingsApply() {
        val service = Robolectric.setupService(FcmService::class.java)
        // Message 112 turns fragment flows on but lists LoginActivity's pager as an exception. The
        // session checked at the end therefore has no fragment flow for it.
        service.onMessageReceived(RemoteMessage.Builder("server").addData("112", """{"is_enabled": true,
            "exception_list": [{"activity_name": "LoginActivity", "fragment_id": "activity_login_pager"}]}""").build())
        flushCpu()
        val second = Robolectric.buildActivity(LoginActivity::class.java).setup()
        second.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        flushCpu()
        val workManager = WorkManager.getInstance()
        // Exactly one end-detection work must be waiting once the app has gone to the background.
        val pendingEnd = workManager.getWorkInfosByTag("pushe_session_end_detector").get()
                .single { it.state == WorkInfo.State.ENQUEUED } // waits for the default 8 seconds

        // Reopening before that work runs must remove it.
        second.restart().resume()
        flushCpu()
        assertNull(workManager.getWorkInfoById(pendingEnd.id).get()) // replaced by the check of the reopen

        // With a zero threshold, the second close ends the session at once, and the session holds
        // only the reopened LoginActivity.
        core.getConfigReader().updateConfig("session_end_threshold", "0")
        second.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val session = upstream(100).single() as SessionInfoMessage
        assertEquals(listOf("LoginActivity"), session.sessionFlow.map { it.name })
        assertTrue(session.sessionFlow[0].fragmentFlows.isEmpty())
    }

    @Test
    fun goalsAreStoredRemovedAndReportedWhenReached() {
        // Three goals should be reached. reach_login needs IntroActivity in its funnel and reports
        // the signup button's text. click_login fires on the login button. reach_intro_again would
        // need IntroActivity reopened after login, which never happens. removed_click is deleted
        // by message 111 before any screen opens.
        val goals = """{"activity": [
              {"name": "reach_login", "activity": "LoginActivity", "funnel": ["IntroActivity"],
               "view_goals": [{"type": "text_view", "id": "ac_intro_btn_singup", "activity": "IntroActivity",
                               "target_values": [{"value": "SIGN UP", "ignore_case": true}]}]},
              {"name": "reach_intro_again", "activity": "IntroActivity", "funnel": ["LoginActivity"]}],
            "fragment": [{"name": "reach_fragment", "activity": "LoginActivity",
                          "fragment_info": {"actual_name": "FragmentConstants", "id": "activity_login_pager"}}],
            "button": [{"name": "click_login", "activity": "IntroActivity", "id": "ac_intro_btn_login",
                        "view_goals": [{"type": "button", "id": "ac_intro_btn_login", "activity": "IntroActivity"}]},
                       {"name": "removed_click", "activity": "IntroActivity", "id": "ac_intro_btn_login"}]}"""
        val service = Robolectric.setupService(FcmService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("server").addData("110", goals).build())
        service.onMessageReceived(RemoteMessage.Builder("server").addData("111", """{"goals": ["removed_click"]}""").build())
        // The goals are stored before any activity starts, so the first screen is already watched.
        flushCpu()

        val first = Robolectric.buildActivity(IntroActivity::class.java).setup()
        // The click counts for click_login and also runs the button's own listener, which starts
        // LoginActivity.
        first.get().findViewById<View>(R.id.ac_intro_btn_login)!!.performClick()
        first.pause()
        // Built from the intent the intro screen started, so LoginActivity opens as it would after
        // that click.
        val second = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(first.get()).nextStartedActivity).setup()
        first.stop()

        val reached = upstream(101, 3).map { it as GoalReachedMessage }.associateBy { it.name }
        assertEquals(setOf("click_login", "reach_login", "reach_fragment"), reached.keys)
        // Keys join the view id and the activity name with underscores; values are the view texts
        // at the moment the goal was reached. The target "SIGN UP" with ignore_case matches the
        // text "Sign up", and the text is what gets reported.
        assertEquals(mapOf("ac_intro_btn_login_IntroActivity_" to "Login"), reached.getValue("click_login").viewGoals)
        assertEquals(mapOf("ac_intro_btn_singup_IntroActivity_" to "Sign up"), reached.getValue("reach_login").viewGoals)
        assertEquals(listOf("IntroActivity"), reached.getValue("reach_login").activityFunnel)
        assertTrue(first.get().isFinishing) // the button's own listener still runs
        // Back from a pause: the same activity and fragment are not reached again.
        second.pause().resume()
        flushCpu()
        // Still three type 101 messages: resuming after a pause adds none.
        assertEquals(3, core.getMessageStore().getAllMessages().count { it.message.messageType == 101 })
        second.pause().stop()
    }
}
