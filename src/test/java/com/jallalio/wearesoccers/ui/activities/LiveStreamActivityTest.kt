package com.jallalio.wearesoccers.ui.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CommentAdapter
import app.adapters.PollOptionAdapter
import app.adapters.PollResultAdapter
import app.ui.dialogs.LiveStreamInfoSheet
import com.jallalio.weasoccers.R
import com.jallalio.wearesoccers.ui.fragments.CommentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LiveStreamActivityTest : StubBackendTest() {

    private lateinit var controller: ActivityController<LiveStreamActivity>

    @Before
    fun setUp() = signIn("fb-dara")

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /** Live stream 1, opened once the server counts this screen's socket in its room. */
    private fun open(): LiveStreamActivity {
        val intent = Intent(app, LiveStreamActivity::class.java)
            .putExtra("liveStream", request("streamings/1"))
        controller = Robolectric.buildActivity(LiveStreamActivity::class.java, intent).setup()
        idleUntil { request("streamings/1").contains("\"displayViews\":1201") }
        return controller.get()
    }

    @Test
    fun socketCommentShows() {
        val activity = open()
        request("comments", """{"userId":2,"streamingId":1,"comment":"What a save!"}""", server.tokenOf(2), "application/json")

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CommentFragment>().single()
        val comments = (fragment.getCachedView(R.id.recyclerView) as RecyclerView).adapter as CommentAdapter
        idleUntil { comments.comments.any { it.comment == "What a save!" } }
        assertEquals("Niran", comments.comments.first().user!!.firstName)
    }

    @Test
    fun pollVoteShowsResults() {
        val activity = open()
        activity.findViewById<View>(R.id.tvShowMore).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is LiveStreamInfoSheet && it.view != null } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<LiveStreamInfoSheet>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        server.openPoll(1, "Next goal?", "Home", "Away")
        idleUntil { list.adapter is PollOptionAdapter && list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvAnswer).performClick()

        idleUntil { list.adapter is PollResultAdapter }
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(request("streamings/1").contains("\"totalPolls\":1"))
    }

    @Test
    fun liveEndedShowsTheDialog() {
        val activity = open()
        server.endStream(1)

        idleUntil { activity.alertDialog?.isShowing == true }
        val message = activity.alertDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals("Pitch Side TV has ended the live stream.", message)
    }
}
