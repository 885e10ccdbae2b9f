/*
 * Drives the feed screens against the stub backend and helpers that StubBackendTest gives:
 * sign-in, the server, request, idleUntil and dialogMessage. The tests cover the news feed's order
 * and its banned-user dialog, the distinct disk-cache keys of ScaleTransformation, and liking a
 * post on the full-screen page. Each screen test signs in before building its activity.
 */
package com.jallalio.wearesoccers.ui.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ScaleTransformation
import com.jallalio.weasoccers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class FeedScreensTest : StubBackendTest() {

    @Test
    fun newsFeedListsTheMostLikedPostFirst() {
        signIn("fb-dara")
        val feed = Robolectric.buildActivity(NewsFeedActivity::class.java).setup().get()
        val list = feed.findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring and laying out at a fixed 1080×1920 on each pass makes the list bind its
        // visible rows, so position 0 gets a holder once the adapter has data.
        idleUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0) != null
        }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Match highlights: three goals in ten minutes.",
                first.findViewById<TextView>(R.id.tvPostTitle).text.toString())
        // The feed is expected to hold four posts in all.
        assertEquals(4, list.adapter!!.itemCount)

        // Once the user is banned, tapping a post tells so instead of doing nothing.
        server.banUser(1)
        // The click goes to a row that was bound before the ban, so it is the tap itself that must
        // discover the ban.
        first.performClick()
        idleUntil { dialogMessage(feed) != null }
        assertEquals(feed.getString(R.string.banned_info_message), dialogMessage(feed))
    }

    @Test
    fun scaledImagesOfAnotherSizeOrFitAreCachedApart() {
        // key is the SHA-256 of whatever updateDiskCacheKey writes. Equal digests would mean two
        // transformations share one cache entry, so the size and the fitWidth flag must both
        // change the bytes.
        fun key(scale: ScaleTransformation) =
            MessageDigest.getInstance("SHA-256").also { scale.updateDiskCacheKey(it) }.digest().toList()
        assertNotEquals(key(ScaleTransformation(300f)), key(ScaleTransformation(600f)))
        assertNotEquals(key(ScaleTransformation(300f)), key(ScaleTransformation(300f, fitWidth = true)))
    }

    @Test
    fun fullScreenPostInPortraitShowsItsTitleAndLikesAndStoresALike() {
        // Two users like post 1; a new user adds the third like.
        signIn("fb-new-fan")
        // The "post" extra is the server's JSON text for post 1, as request returns it.
        val intent = Intent(app, PostFullScreenActivity::class.java).putExtra("post", request("newsfeeds/1"))
        val screen = Robolectric.buildActivity(PostFullScreenActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvPostTitle).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.wrapper).visibility)
        val likes = screen.findViewById<TextView>(R.id.tvLikeCount)
        // The count starts at 2 likes. After the click both the label and the server's stored post
        // must show 3.
        assertEquals("2 likes", likes.text.toString())
        screen.findViewById<View>(R.id.likeWrapper).performClick()
        idleUntil { likes.text.toString() == "3 likes" }
        assertTrue(request("newsfeeds/1").contains("\"likesCount\":3"))
    }
}
