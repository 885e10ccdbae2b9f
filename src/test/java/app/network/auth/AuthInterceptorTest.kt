/*
 * Checks which headers AuthInterceptor adds, using a client whose last interceptor captures the
 * outgoing request and returns a made-up 200 instead of touching the network. The test runs it
 * once with cleared preferences and once with a stored token.
 */
package app.network.auth

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.model.request.PrefsManager
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthInterceptorTest {

    /**
     * Interceptors run in the order they are added, so the capturing one sees the request as
     * AuthInterceptor left it. It never calls proceed, so nothing connects to 127.0.0.1.
     */
    private fun sentRequest(): Request {
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(RuntimeEnvironment.getApplication()))
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build()
            }
            .build()
        // Closing the response releases its body; only the captured request matters.
        client.newCall(Request.Builder().url("http://127.0.0.1/api/v1/users").build()).execute().close()
        return sent!!
    }

    @Test
    fun storedTokenIsSentAsBearerAndNoTokenSendsNone() {
        val prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication())
        // With no stored token the request must carry no Authorization header at all, not an empty
        // one.
        prefs.clear()
        assertNull(sentRequest().header("Authorization"))

        prefs.putString("token", "abc123")
        val request = sentRequest()
        assertEquals("Bearer abc123", request.header("Authorization"))
        assertEquals("application/json", request.header("Accept"))
    }
}
