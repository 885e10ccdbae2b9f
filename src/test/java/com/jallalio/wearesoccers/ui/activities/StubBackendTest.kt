/*
 * Before each test a new StubServer starts, the app's endpoint properties are pointed at it, and
 * prefs are cleared. After each test, Koin, the server and the properties are torn down. In
 * between, tests reach the server through signIn and request. They wait for its replies with
 * idleUntil, which pumps the main looper while the replies arrive on other threads.
 */
package com.jallalio.wearesoccers.ui.activities

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.model.request.PrefsManager
import app.ui.base.BaseActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** What the screen tests share: a fresh backend stand-in for each test, a signed-in user, and waiting for replies. */
abstract class StubBackendTest {
    lateinit var server: StubServer
    /**
     * Endpoint property keys, matched by order to the three URLs in startServer.
     */
    private val urls = listOf("api.rest.url", "api.socket.rest.url", "api.socket.url")

    val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up on each access, so it follows each test's new application.
     */
    val prefs get() = PrefsManager.getInstance(app)

    @Before
    fun startServer() {
        server = StubServer.start(0)
        urls.zip(listOf(server.restBaseUrl(), server.socketBaseUrl(), server.originUrl()))
            .forEach { (key, url) -> System.setProperty(key, url) }
        prefs.clear()
    }

    @After
    fun stopApp() {
        // Stopping Koin's global context lets the next test's application start it again.
        stopKoin()
        server.stop()
        urls.forEach { System.clearProperty(it) }
    }

    /** A request to the stand-in with the stored token, or another user's; a body (a form unless told) makes it a POST. */
    fun request(path: String, form: String? = null, token: String? = prefs.getString("token"),
                type: String = "application/x-www-form-urlencoded"): String {
        val connection = URL(server.restBaseUrl() + path).openConnection() as HttpURLConnection
        // With no stored token the header reads Bearer null.
        connection.setRequestProperty("Authorization", "Bearer $token")
        if (form != null) {
            connection.setRequestProperty("Content-Type", type)
            connection.doOutput = true
            // Writing a body makes HttpURLConnection send a POST; without one it stays a GET.
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        // inputStream throws on an error status, so a failed request fails the test.
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    /** Signs in with a Facebook token and stores the user as LoginActivity does; a new token is a new user without a region. */
    fun signIn(facebookToken: String) {
        val user = JSONObject(request("oauth/facebook", "token=$facebookToken"))
        prefs.putString("user", user.toString())
        prefs.putString("token", user.getString("token"))
        prefs.putString("facebookAccessToken", facebookToken)
        // A country of none means no region yet; leaving country unset is what makes the agreement
        // screen ask for one.
        if (user.getString("country") != "none") prefs.putString("country", user.getString("country"))
    }

    /** Runs block with no active network, then puts the network back. */
    fun offline(block: () -> Unit) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Saved so that the same network comes back even if block throws.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        try {
            block()
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network)
        }
    }

    fun dialogMessage(activity: BaseActivity) =
        activity.alertDialog?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Runs the main looper until done() holds, while replies come in from the server. */
    fun idleUntil(done: () -> Boolean) {
        // A single idle can't see replies that land on server threads after it returns, so it
        // repeats every 20 ms for up to 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("timed out")
    }

    /** The java.util.Timer threads alive now. */
    fun timerThreads() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }.toSet()

    /** Whether each of [threads] ends within a few seconds. */
    fun allEnd(threads: Set<Thread>) = threads.all { it.join(5_000); !it.isAlive }

    /** The texts a view shows, in layout order. */
    fun texts(view: View): List<String> = when {
        // A hidden view hides its whole subtree, so none of its texts count.
        view.visibility != View.VISIBLE -> emptyList()
        // Blank labels are dropped.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
