/*
 * Covers the post detail screen for post 1, opened with the server's JSON for it as the "post"
 * extra. open() waits until both stored comments have loaded. The tests then send a comment and
 * toggle the like, checking the adapter, the views and the server's stored records.
 */
package com.jallalio.wearesoccers.ui.activities

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jallalio.weasoccers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostDetailActivityTest : StubBackendTest() {

    @Before
    fun setUp() = signIn("fb-dara")

    /** Post 1, as the news feed opens it; its two comments have loaded. */
    private fun open(): PostDetailActivity {
        val intent = Intent(app, PostDetailActivity::class.java)
            .putExtra("post", request("newsfeeds/1"))
        val activity = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        // Item 1 of the comments adapter holds the comment list; the wait is for the two comments
        // post 1 starts with.
        idleUntil { PostDetailActivity.getCommentsAdapter(activity).items[1].comments!!.size == 2 }
        return activity
    }

    @Test
    fun sentCommentShowsAndReachesTheServer() {
        val activity = open()
        activity.findViewById<EditText>(R.id.etxComment).setText("Strong bench too")
        activity.findViewById<View>(R.id.btnSend).performClick()

        // A new comment goes to the front, so the count grows from 2 to 3 and first() is the one
        // just sent.
        idleUntil { PostDetailActivity.getCommentsAdapter(activity).items[1].comments!!.size == 3 }
        assertEquals("Strong bench too", PostDetailActivity.getCommentsAdapter(activity).items[1].comments!!.first().comment)
        // The input must be empty again after sending.
        assertEquals("", activity.findViewById<EditText>(R.id.etxComment).text.toString())
        // The server must have stored the comment text under post 1.
        assertTrue(request("comments?newsFeedId=1").contains("\"comment\":\"Strong bench too\""))
    }

    @Test
    fun likeTogglesTheCount() {
        val activity = open()
        // This is the post object the screen updates in place, so liked and likesCount can be read
        // from it directly.
        val post = PostDetailActivity.dataOf(activity).post!!
        // Users 1 and 2 like post 1; user 1 takes the like back, then gives it again.
        activity.findViewById<View>(R.id.likeWrapper).performClick()
        idleUntil { !post.liked }
        assertEquals(1, post.likesCount)
        // The label is the count, a space and the "like" string, for example "1 like" after
        // dropping from 2.
        idleUntil { activity.findViewById<TextView>(R.id.tvLikeCount).text.toString() == "1 " + activity.getString(R.string.like) }

        activity.findViewById<View>(R.id.likeWrapper).performClick()
        idleUntil { post.liked }
        assertEquals(2, post.likesCount)
        // The second tap brings the count back to 2, both on screen and on the server.
        assertTrue(request("newsfeeds/1").contains("\"likesCount\":2"))
    }
}
