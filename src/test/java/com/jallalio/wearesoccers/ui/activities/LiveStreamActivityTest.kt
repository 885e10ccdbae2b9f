/*
 * Exercises LiveStreamActivity against the stub backend and its socket events. Every test signs in
 * first, then opens stream 1 through open(), which waits until the server has counted this
 * screen's viewer. showMore() opens the info sheet and returns its list, which shows a
 * PollOptionAdapter while a poll can be answered and a PollResultAdapter after a vote or when
 * results were given. The server helpers push comments, new polls and the end of the stream; the
 * assertions then wait on the screen, the view model or the server's stored records.
 */
package com.jallalio.wearesoccers.ui.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CommentAdapter
import app.adapters.PollOptionAdapter
import app.adapters.PollResultAdapter
import app.ui.dialogs.LiveStreamInfoSheet
import app.viewmodel.LiveStreamViewModel
import com.jallalio.weasoccers.R
import com.jallalio.wearesoccers.ui.fragments.CommentFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveStreamActivityTest : StubBackendTest() {

    /**
     * Set only by open(); tearDown reads it, so every test must call open() or tearDown fails on
     * an uninitialised property.
     */
    private lateinit var controller: ActivityController<LiveStreamActivity>

    @Before
    fun setUp() = signIn("fb-dara")

    @After
    fun tearDown() {
        // The live-ended test destroys the activity itself, so it must not be destroyed twice.
        if (!controller.get().isDestroyed) controller.pause().stop().destroy()
    }

    /** Live stream 1 (as [response] gives it), opened once the server counts this screen's socket in its room. */
    private fun open(response: String = request("streamings/1")): LiveStreamActivity {
        val intent = Intent(app, LiveStreamActivity::class.java)
            .putExtra("liveStream", response)
        controller = Robolectric.buildActivity(LiveStreamActivity::class.java, intent).setup()
        // The server's stored stream shows a view count of 1201 once this socket has joined, which
        // marks the screen as counted in the room.
        idleUntil { request("streamings/1").contains("\"displayViews\":1201") }
        return controller.get()
    }

    @Test
    fun socketCommentShows() {
        val activity = open()
        // Posted over HTTP as user 2 with that user's token; the screen can only learn of it
        // through the socket.
        request("comments", """{"userId":2,"streamingId":1,"comment":"What a save!"}""", server.tokenOf(2), "application/json")

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CommentFragment>().single()
        val comments = (fragment.getCachedView(R.id.recyclerView) as RecyclerView).adapter as CommentAdapter
        idleUntil { comments.comments.any { it.comment == "What a save!" } }
        // The newest comment comes first, and its author's first name must match user 2's name in
        // the fixture.
        assertEquals("Niran", comments.comments.first().user!!.firstName)
    }

    /** The list of the sheet that "Show more" opens: the poll's answers, or its results. */
    private fun showMore(activity: LiveStreamActivity): RecyclerView {
        activity.findViewById<View>(R.id.tvShowMore).performClick()
        // Showing a dialog fragment is asynchronous, so the wait lasts until its view exists.
        idleUntil { activity.supportFragmentManager.fragments.any { it is LiveStreamInfoSheet && it.view != null } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<LiveStreamInfoSheet>().single()
        return sheet.requireView().findViewById(R.id.recyclerView)
    }

    @Test
    fun pollOpenBeforeTheViewerCameIsAnsweredThenShowsResultsUntilTheNextPoll() {
        val activity = open()
        val list = showMore(activity)
        // Position 2 must be bound too before the three answer texts are read.
        idleUntil { list.adapter is PollOptionAdapter && list.findViewHolderForAdapterPosition(2) != null }
        assertEquals(listOf("Home side", "Away side", "Penalties decide it"),
            (0..2).flatMap { texts(list.findViewHolderForAdapterPosition(it)!!.itemView) })
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvAnswer).performClick()

        idleUntil { list.adapter is PollResultAdapter && list.findViewHolderForAdapterPosition(0) != null }
        // Advances the main looper's clock by one second, running any work posted with a delay up
        // to then, before the bar is read. The expected 66 is 2 × 100 / 3 with integer division.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Two of the three votes, this viewer's among them, are for "Home side".
        assertEquals(66, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ProgressBar>(R.id.progressBar).progress)

        // With the sheet closed, a new poll opens; "Show more" then offers its answers, not the old results.
        activity.supportFragmentManager.fragments.filterIsInstance<LiveStreamInfoSheet>().single().dismiss()
        // Opens a two-answer poll on stream 1 on the server, which reaches the screen as a socket
        // event.
        server.openPoll(1, "Next goal?", "Home", "Away")
        // Waits for the view model's poll first; reopening the sheet any earlier could still show
        // the old results.
        idleUntil { activity.getViewModel<LiveStreamViewModel>().poll.value?.question == "Next goal?" }
        val next = showMore(activity)
        idleUntil { next.adapter is PollOptionAdapter && next.adapter!!.itemCount == 2 }
    }

    @Test
    fun resultsOfAPollWithNoVotesYetShowEveryAnswerAtZero() {
        // This is the server's stored stream with zero-vote results added, so the screen opens
        // with results instead of answers.
        val response = JSONObject(request("streamings/1"))
        response.put("pollResult", JSONObject().put("room", "room-cup-final").put("totalPolls", 0).put("answers",
            JSONArray().put(JSONObject().put("id", 1).put("answer", "Home side").put("polls", 0))))
        val list = showMore(open(response.toString()))
        idleUntil { list.adapter is PollResultAdapter && list.findViewHolderForAdapterPosition(0) != null }
        // With 0 votes out of 0 the bar is expected at 0.
        assertEquals(0, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ProgressBar>(R.id.progressBar).progress)
    }

    @Test
    fun theOpenSheetComesBackWhenTheScreenIsRecreated() {
        showMore(open())
        // recreate destroys and rebuilds the activity. The sheet has to come back through the
        // fragment manager, with its view filled from the stream again.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = controller.get().supportFragmentManager.fragments.filterIsInstance<LiveStreamInfoSheet>().single()
        assertEquals("Cup final live", sheet.requireView().findViewById<TextView>(R.id.tvStreamTitleDetail).text.toString())
    }

    @Test
    fun aNewPollReplacesTheAnswersOnTheOpenSheetAndTakesTheVote() {
        val list = showMore(open())
        idleUntil { list.adapter is PollOptionAdapter && list.adapter!!.itemCount == 3 }

        // This poll arrives while the sheet is still open, so the sheet must swap its answers in
        // place.
        server.openPoll(1, "Next goal?", "Home", "Away")
        idleUntil { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvAnswer).performClick()

        idleUntil { list.adapter is PollResultAdapter }
        assertEquals(2, list.adapter!!.itemCount)
        // The vote must reach the server, which then stores a total of 1.
        assertTrue(request("streamings/1").contains("\"totalPolls\":1"))
    }

    @Test
    fun liveEndedShowsTheDialogWhoseOkReturnsAnOkResult() {
        // Threads are listed before and after open(), so the difference holds only the timer
        // threads this screen started.
        val before = timerThreads()
        val activity = open()
        val clock = timerThreads() - before
        // Ends stream 1 on the server, which makes the screen show its live-ended dialog.
        server.endStream(1)

        idleUntil { activity.alertDialog?.isShowing == true }
        val message = activity.alertDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The message starts with the streamer's name from the fixture.
        assertEquals("Pitch Side TV " + activity.getString(R.string.live_ended_info_message), message)
        activity.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // Once gone, the screen's clock stops and its view model lets go of every socket event.
        val socket = activity.getViewModel<LiveStreamViewModel>().socketIO!!.socket
        controller.pause().stop().destroy()
        // An empty set would make allEnd pass trivially, so it must also be non-empty.
        assertTrue(clock.isNotEmpty() && allEnd(clock))
        assertFalse(listOf("join", "liveEnded", "comments", "poll").any { socket.hasListeners(it) })
    }
}
