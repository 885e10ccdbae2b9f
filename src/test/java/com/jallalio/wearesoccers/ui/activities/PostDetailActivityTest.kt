package com.jallalio.wearesoccers.ui.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.model.request.PrefsManager
import com.jallalio.weasoccers.R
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
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class PostDetailActivityTest {

    private lateinit var server: StubServer
    private lateinit var token: String

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("api.rest.url", server.restBaseUrl())
        System.setProperty("api.socket.rest.url", server.socketBaseUrl())
        token = server.tokenOf(1)
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).run {
            putString("token", token)
            putString("user", """{"id":1,"firstName":"Dara","lastName":"Sok","token":"$token"}""")
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty("api.rest.url")
        System.clearProperty("api.socket.rest.url")
    }

    private fun http(path: String, body: String? = null): String {
        val request = Request.Builder().url(server.restBaseUrl() + path).header("Authorization", "Bearer $token")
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

    /** Post 1, as the news feed opens it; its two comments have loaded. */
    private fun open(): PostDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostDetailActivity::class.java)
            .putExtra("post", http("newsfeeds/1"))
        val activity = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        waitFor { PostDetailActivity.getCommentsAdapter(activity).items[1].comments!!.size == 2 }
        return activity
    }

    @Test
    fun sentCommentShowsAndReachesTheServer() {
        val activity = open()
        activity.findViewById<EditText>(R.id.etxComment).setText("Strong bench too")
        activity.findViewById<View>(R.id.btnSend).performClick()

        waitFor { PostDetailActivity.getCommentsAdapter(activity).items[1].comments!!.size == 3 }
        assertEquals("Strong bench too", PostDetailActivity.getCommentsAdapter(activity).items[1].comments!!.first().comment)
        assertEquals("", activity.findViewById<EditText>(R.id.etxComment).text.toString())
        assertTrue(http("comments?newsFeedId=1").contains("\"comment\":\"Strong bench too\""))
    }

    @Test
    fun likeTogglesTheCount() {
        val activity = open()
        val post = PostDetailActivity.dataOf(activity).post!!
        // Users 1 and 2 like post 1; user 1 takes the like back, then gives it again.
        activity.findViewById<View>(R.id.likeWrapper).performClick()
        waitFor { !post.liked }
        assertEquals(1, post.likesCount)
        waitFor { activity.findViewById<TextView>(R.id.tvLikeCount).text.toString() == "1 Like" }

        activity.findViewById<View>(R.id.likeWrapper).performClick()
        waitFor { post.liked }
        assertEquals(2, post.likesCount)
        assertTrue(http("newsfeeds/1").contains("\"likesCount\":2"))
    }
}
