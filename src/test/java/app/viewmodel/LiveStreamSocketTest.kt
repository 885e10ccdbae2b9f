/*
 * Checks how LiveStreamViewModel turns socket payloads into its LiveData values. The test builds
 * the view model on an ApiService proxy, gives it a SocketClient, and idles the main looper so its
 * listeners subscribe. It then calls the socket's "comments" and "poll" listeners directly with
 * JSON and reads newComment, pinComment and poll right afterwards.
 */
package app.viewmodel

import android.app.Application
import android.os.Looper
import app.api.base.ApiService
import app.network.SocketClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveStreamSocketTest {

    @Test
    fun commentAndPollEventsBecomeModels() {
        // Every method of this proxy returns null; the assertions only cover values fed in through
        // socket listeners.
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiService::class.java)) { _, _, _ -> null }
        val viewModel = LiveStreamViewModel(unused as ApiService)
        viewModel.socketIO = SocketClient("tok", "socket/streamings")
        // The listeners subscribe from coroutines started on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        val socket = viewModel.socketIO!!.socket

        // The listeners are called on the test thread, and the value is read straight after with
        // no looper idling in between.
        socket.listeners("comments").forEach {
            it.call(JSONObject("""{"comment":"Nice goal","user":{"id":5,"firstName":"Ann","lastName":"Lee","profile":"a.png"}}"""))
        }
        val comment = viewModel.newComment.value!!
        assertEquals("Nice goal", comment.comment)
        assertEquals(5, comment.user!!.userId)

        // The event name is the same, but "comment" is now an object with a streamer, and it is
        // expected in pinComment rather than newComment.
        socket.listeners("comments").forEach {
            it.call(JSONObject("""{"comment":{"id":9,"comment":"Welcome","createdDate":"c","updatedDate":"u",
                "streamer":{"id":2,"name":"Studio","streamerProfile":"s.png"}}}"""))
        }
        val pinned = viewModel.pinComment.value!!
        assertEquals(9, pinned.id)
        assertEquals("Studio", pinned.streamer!!.name)

        socket.listeners("poll").forEach {
            it.call(JSONObject("""{"id":3,"question":"Who wins?","answers":[{"id":1,"answer":"Home"},{"id":2,"answer":"Away"}]}"""))
        }
        val poll = viewModel.poll.value!!
        // The payload's "id" is expected as pollId, and the answers are expected in their JSON
        // order.
        assertEquals(3, poll.pollId)
        assertEquals(listOf("Home", "Away"), poll.answers.map { it.answer })
    }
}
