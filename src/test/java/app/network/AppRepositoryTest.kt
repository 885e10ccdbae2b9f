/*
 * Checks the app's API wiring against a real local HTTP server, both directly and through the
 * notification paging source. Before each test it starts a JDK HttpServer on a free loopback port,
 * points the "api.rest.url" system property at it, stores a token and starts Koin to get the
 * ApiService. The server's handler records each request's URI and Authorization header in a queue.
 * It answers with whatever status and body the test last set, so each test sets those fields
 * before the call they should shape. After each test Koin is stopped, the server is stopped and
 * the property is cleared.
 */
package app.network

import android.app.Application
import android.os.Looper
import androidx.paging.PageKeyedDataSource
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.NotificationResponse.Notification
import app.data.source.paging.NotificationDataSource
import app.di.AppModule
import app.di.NetworkModule
import app.model.LoadState
import app.model.request.PrefsManager
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRepositoryTest {

    /**
     * Filled on the server's thread and drained on the test thread; take() blocks until the
     * handler has recorded a request, so the path assertions wait for the call instead of racing
     * it.
     */
    private val requests = LinkedBlockingQueue<String>()
    /**
     * Read by the handler on every request and never reset within a test, so after a test sets 401
     * every later call in that test also fails.
     */
    private var status = 200
    private var body = "{}"
    private lateinit var server: HttpServer
    private lateinit var repository: ApiService

    @Before
    fun setUp() {
        // Port 0 lets the OS choose a free port; the real one is read back from server.address
        // when building the base URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests.add("${exchange.requestURI} ${exchange.requestHeaders.getFirst("Authorization")}")
            val bytes = body.toByteArray()
            // The length sent is the byte count of the body, which is what the client reads, not
            // its character count.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Set before startKoin, so anything that reads the property while the modules are built
        // sees this server's address.
        System.setProperty("api.rest.url", "http://127.0.0.1:${server.address.port}/api/v1/")
        val app = RuntimeEnvironment.getApplication()
        // Stored before the client exists; every expected request line ends in "Bearer tok".
        PrefsManager.getInstance(app).putString("token", "tok")
        repository = startKoin {
            androidContext(app)
            modules(listOf(AppModule.ApiService, NetworkModule.Api))
        }.koin.get()
    }

    @After
    fun tearDown() {
        // Koin refuses a second startKoin while one is running, so it must stop here before the
        // next test's setUp.
        stopKoin()
        server.stop(0)
        System.clearProperty("api.rest.url")
    }

    @Test
    fun requestCarriesPathAndTokenAndHttpErrorBecomesFailure() {
        body = """{"data":[{"id":7,"title":"Kick-off","isWebOnly":false}]}"""
        // The cast is itself the check: any result other than Success throws ClassCastException
        // and fails the test.
        val ok = runBlocking { repository.fetchNotifications(3) } as ApiResult.Success
        assertEquals("/api/v1/notifications?limit=10&page=3 Bearer tok", requests.take())
        assertEquals("Kick-off", ok.data.notifications!!.single().title)

        // From here every response is a 401 whose JSON error body must show up as the Failure's
        // code and message.
        status = 401
        body = """{"path":"/api/v1/notifications","code":401,"message":"Token expired"}"""
        val failed = runBlocking { repository.fetchNotifications(1) } as ApiResult.Failure
        assertEquals(401, failed.error?.code)
        assertEquals("Token expired", failed.error?.message)
    }

    @Test
    fun pagingSourceReportsStatesAndAsksForTheNextPage() {
        val states = mutableListOf<LoadState>()
        // Under Robolectric, Dispatchers.Main runs on the main looper, so the source's coroutines
        // only move on when idleUntil idles that looper.
        val source = NotificationDataSource(CoroutineScope(Dispatchers.Main), repository)
        source.networkState.observeForever { states.add(it) }
        body = """{"data":[{"id":1,"isWebOnly":false}]}"""
        var firstPage: List<Notification>? = null
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(10, false),
            object : PageKeyedDataSource.LoadInitialCallback<Int, Notification>() {
                override fun onResult(data: List<Notification>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) = Unit
                override fun onResult(data: List<Notification>, previousPageKey: Int?, nextPageKey: Int?) {
                    firstPage = data
                }
            })
        idleUntil { firstPage != null }
        // The observer records states in order, so this checks that LOADING was reported before
        // SUCCESS, not just that SUCCESS came last.
        assertEquals(listOf(LoadState.LOADING, LoadState.SUCCESS), states)
        assertEquals("/api/v1/notifications?limit=10&page=1 Bearer tok", requests.take())

        var nextKey: Int? = null
        // Loading after key 1 should request page 2 and hand 2 back as the adjacent key.
        source.loadAfter(PageKeyedDataSource.LoadParams(1, 10),
            object : PageKeyedDataSource.LoadCallback<Int, Notification>() {
                override fun onResult(data: List<Notification>, adjacentPageKey: Int?) {
                    nextKey = adjacentPageKey
                }
            })
        idleUntil { nextKey != null }
        assertEquals("/api/v1/notifications?limit=10&page=2 Bearer tok", requests.take())
        assertEquals(2, nextKey)

        // Only the status changes; the handler still sends the one-item list, now with a 401. A
        // fresh source is used, so the recorded states cover only this load.
        status = 401
        states.clear()
        val failing = NotificationDataSource(CoroutineScope(Dispatchers.Main), repository)
        failing.networkState.observeForever { states.add(it) }
        failing.loadInitial(PageKeyedDataSource.LoadInitialParams(10, false),
            object : PageKeyedDataSource.LoadInitialCallback<Int, Notification>() {
                override fun onResult(data: List<Notification>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) = Unit
                override fun onResult(data: List<Notification>, previousPageKey: Int?, nextPageKey: Int?) = Unit
            })
        // The callbacks here do nothing, so the two recorded states are the only sign that the
        // load has ended.
        idleUntil { states.size == 2 }
        assertEquals(listOf(LoadState.LOADING, LoadState.FAILED), states)
    }

    /** Runs the main looper (where the data source's coroutines resume) until the condition holds. */
    private fun idleUntil(condition: () -> Boolean) {
        // This is a five-second cap. On timeout the loop just returns, and the next assertion
        // reports what is missing.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets the server and network threads answer between looper passes.
            Thread.sleep(10)
        }
    }
}
