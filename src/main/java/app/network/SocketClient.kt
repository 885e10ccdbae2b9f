package app.network

import android.os.Handler
import android.os.Looper
import app.util.arrayToString
import io.socket.client.IO
import io.socket.emitter.Emitter
import app.log.AppLogger

class SocketClient(token: String, namespace: String) {

    private val options = IO.Options().apply {
        // Only the websocket transport is allowed, with no polling fallback.
        transports = arrayOf("websocket")
        // The token is sent in the connection query string.
        query = "token=$token"
    }

    /**
     * The namespace becomes the path of the socket URL, under the system property api.socket.url
     * (default https://api.app.example/).
     */
    val socket = IO.socket(System.getProperty("api.socket.url", "https://api.app.example/") + namespace, options)

    // Kept per event so that each subscription can be removed again
    private val listeners = HashMap<String, MutableList<Emitter.Listener>>()

    /**
     * Each call adds a listener to those stored for its event.
     */
    fun subscribe(event: String, onNewMessage: (Array<out Any?>) -> Unit) {
        SocketMessageCallback(onNewMessage).also {
            listeners.getOrPut(event) { mutableListOf() }.add(it)
            socket.on(event, it)
        }
    }

    fun unsubscribe(event: String) {
        // Removes every listener subscribed to this event.
        listeners.remove(event)?.forEach { socket.off(event, it) }
    }

    class SocketMessageCallback(val callback: (Array<out Any?>) -> Unit) : Emitter.Listener {
        override fun call(vararg args: Any?) {
            // Every message is logged at verbose level before reaching the callback.
            AppLogger.verbose("onNewMessage: ${arrayToString(args)}")
            // Messages arrive on the socket's own thread; the callbacks set LiveData, so they run
            // on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) callback(args)
            else Handler(Looper.getMainLooper()).post { callback(args) }
        }

    }
}
