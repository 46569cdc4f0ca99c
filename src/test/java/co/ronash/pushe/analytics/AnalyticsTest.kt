package co.ronash.pushe.analytics

import android.os.Bundle
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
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
 * The analytics module as the host starts it (the init provider in the manifest), driven by
 * activities and a fragment, and by downstream messages through FcmService.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = PusheTestHost.App::class)
class AnalyticsTest {
    private val core get() = ServiceLocator.getComponent(AppComponent::class.java)

    @Before
    fun startModule() {
        PusheTestHost.start()
    }

    @After
    fun resetGoals() {
        // the goal registry is process-wide; the next test starts a new app
        GoalRegistry.activityNames.clear()
    }

    private fun flushCpu() = PusheTestHost.awaitCpu()

    private fun upstream(type: Int, atLeast: Int = 1): List<UpstreamMessage> {
        var messages = emptyList<UpstreamMessage>()
        for (attempt in 1..200) {
            flushCpu()
            messages = core.getMessageQueue().getAllMessages().map { it.message }.filter { it.messageType == type }
            if (messages.size >= atLeast) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return messages
    }

    @Test
    fun sessionGoesUpstreamWhenTheAppStaysClosedPastTheThreshold() {
        core.getRemoteConfig().updateConfig("session_end_threshold", "0")
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup()
        first.pause()
        val second = Robolectric.buildActivity(SecondActivity::class.java).setup()
        first.stop()
        second.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the process lifecycle's ON_STOP

        val session = upstream(100).single() as SessionInfoMessage
        assertEquals(listOf("FirstActivity", "SecondActivity"), session.sessionFlow.map { it.name })
        assertEquals(listOf("TestFragment"),
                session.sessionFlow[1].fragmentFlows["container"]!!.map { it.name })
        assertTrue(session.sessionFlow[0].fragmentFlows.isEmpty())
    }

    @Test
    fun aReopenBeforeTheThresholdCancelsTheEndAndFragmentFlowSettingsApply() {
        val service = Robolectric.setupService(FcmService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("server").addData("112", """{"is_enabled": true,
            "exception_list": [{"activity_name": "SecondActivity", "fragment_id": "container"}]}""").build())
        flushCpu()
        val second = Robolectric.buildActivity(SecondActivity::class.java).setup()
        second.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        flushCpu()
        val workManager = WorkManager.getInstance()
        val pendingEnd = workManager.getWorkInfosByTag("pushe_session_end_detector").get()
                .single { it.state == WorkInfo.State.ENQUEUED } // waits for the default 8 seconds

        second.restart().resume()
        flushCpu()
        assertNull(workManager.getWorkInfoById(pendingEnd.id).get()) // replaced by the check of the reopen

        core.getRemoteConfig().updateConfig("session_end_threshold", "0")
        second.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val session = upstream(100).single() as SessionInfoMessage
        assertEquals(listOf("SecondActivity"), session.sessionFlow.map { it.name })
        assertTrue(session.sessionFlow[0].fragmentFlows.isEmpty())
    }

    @Test
    fun goalsAreStoredRemovedAndReportedWhenReached() {
        val goals = """{"activity": [
              {"name": "reach_second", "activity": "SecondActivity", "funnel": ["FirstActivity"],
               "view_goals": [{"type": "text_view", "id": "title", "activity": "FirstActivity",
                               "target_values": [{"value": "HELLO", "ignore_case": true}]}]},
              {"name": "reach_first_again", "activity": "FirstActivity", "funnel": ["SecondActivity"]}],
            "fragment": [{"name": "reach_fragment", "activity": "SecondActivity",
                          "fragment_info": {"actual_name": "TestFragment", "id": "container"}}],
            "button": [{"name": "click_search", "activity": "FirstActivity", "id": "search_button",
                        "view_goals": [{"type": "switch", "id": "checkbox", "activity": "FirstActivity"}]},
                       {"name": "removed_click", "activity": "FirstActivity", "id": "search_button"}]}"""
        val service = Robolectric.setupService(FcmService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("server").addData("110", goals).build())
        service.onMessageReceived(RemoteMessage.Builder("server").addData("111", """{"goals": ["removed_click"]}""").build())
        flushCpu()

        val first = Robolectric.buildActivity(FirstActivity::class.java).setup()
        first.get().findViewById<View>(R.id.search_button)!!.performClick()
        first.pause()
        val second = Robolectric.buildActivity(SecondActivity::class.java).setup()
        first.stop()

        val reached = upstream(101, 3).map { it as GoalReachedMessage }.associateBy { it.name }
        assertEquals(setOf("click_search", "reach_second", "reach_fragment"), reached.keys)
        assertEquals(mapOf("checkbox_FirstActivity_" to "true"), reached.getValue("click_search").viewGoals)
        assertEquals(mapOf("title_FirstActivity_" to "hello"), reached.getValue("reach_second").viewGoals)
        assertEquals(listOf("FirstActivity"), reached.getValue("reach_second").activityFunnel)
        assertEquals(1, first.get().clicks) // the button's own listener still runs
        // Back from a pause: the same activity and fragment are not reached again.
        second.pause().resume()
        flushCpu()
        assertEquals(3, core.getMessageQueue().getAllMessages().count { it.message.messageType == 101 })
        second.pause().stop()
    }
}

class FirstActivity : FragmentActivity() {
    var clicks = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            addView(TextView(context).apply { id = R.id.title; text = "hello" })
            addView(Switch(context).apply { id = R.id.checkbox; isChecked = true })
            addView(Button(context).apply { id = R.id.search_button; setOnClickListener { clicks++ } })
        })
    }
}

class SecondActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        supportFragmentManager.beginTransaction().add(R.id.container, TestFragment()).commitNow()
    }
}

class TestFragment : Fragment()
