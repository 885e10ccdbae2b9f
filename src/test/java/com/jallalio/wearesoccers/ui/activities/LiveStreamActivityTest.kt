package com.jallalio.wearesoccers.ui.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CommentAdapter
import app.adapters.PollOptionAdapter
import app.adapters.PollResultAdapter
import app.model.request.PrefsManager
import app.ui.dialogs.LiveStreamInfoSheet
import com.jallalio.weasoccers.R
import com.jallalio.wearesoccers.ui.fragments.CommentFragment
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class LiveStreamActivityTest {

    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<LiveStreamActivity>

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("api.rest.url", server.restBaseUrl())
        System.setProperty("api.socket.rest.url", server.socketBaseUrl())
        System.setProperty("api.socket.url", server.originUrl())
        val token = server.tokenOf(1)
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).run {
            putString("token", token)
            putString("user", """{"id":1,"firstName":"Dara","lastName":"Sok","token":"$token"}""")
        }
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
        server.stop()
        System.clearProperty("api.rest.url")
        System.clearProperty("api.socket.rest.url")
        System.clearProperty("api.socket.url")
    }

    private fun http(path: String, userId: Int = 1, body: String? = null): String {
        val request = Request.Builder().url(server.restBaseUrl() + path)
            .header("Authorization", "Bearer ${server.tokenOf(userId)}")
        if (body != null) request.post(RequestBody.create(MediaType.get("application/json"), body))
        return OkHttpClient().newCall(request.build()).execute().body()!!.string()
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    /** Live stream 1, opened once the server counts this screen's socket in its room. */
    private fun open(): LiveStreamActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveStreamActivity::class.java)
            .putExtra("liveStream", http("streamings/1"))
        controller = Robolectric.buildActivity(LiveStreamActivity::class.java, intent).setup()
        waitFor { http("streamings/1").contains("\"displayViews\":1201") }
        return controller.get()
    }

    @Test
    fun socketCommentShows() {
        val activity = open()
        http("comments", userId = 2, body = """{"userId":2,"streamingId":1,"comment":"What a save!"}""")

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CommentFragment>().single()
        val comments = (fragment.getCachedView(R.id.recyclerView) as RecyclerView).adapter as CommentAdapter
        waitFor { comments.comments.any { it.comment == "What a save!" } }
        assertEquals("Niran", comments.comments.first().user!!.firstName)
    }

    @Test
    fun pollVoteShowsResults() {
        val activity = open()
        activity.findViewById<View>(R.id.tvShowMore).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is LiveStreamInfoSheet && it.view != null } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<LiveStreamInfoSheet>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        server.openPoll(1, "Next goal?", "Home", "Away")
        waitFor { list.adapter is PollOptionAdapter && list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvAnswer).performClick()

        waitFor { list.adapter is PollResultAdapter }
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(http("streamings/1").contains("\"totalPolls\":1"))
    }

    @Test
    fun liveEndedShowsTheDialog() {
        val activity = open()
        server.endStream(1)

        waitFor { activity.alertDialog?.isShowing == true }
        val message = activity.alertDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals("Pitch Side TV has ended the live stream.", message)
    }
}
