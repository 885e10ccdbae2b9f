/*
 * Keeps viewCount in step with "join" socket events: each displayViews value is made non-negative,
 * formatted by AppUtils.formatViews and set on the view model, and malformed events are printed
 * and ignored.
 */
package app.viewmodel

import app.util.AppUtils
import app.log.AppLogger
import org.json.JSONObject

class JoinEventCallback(private val viewModel: LiveStreamViewModel) : (Array<out Any?>) -> Unit {
    override fun invoke(args: Array<out Any?>) {
        try {
            val json = args[0] as JSONObject
            val views = json.getInt("displayViews")
            // A negative count is flipped, so -12 shows as 12.
            val count = if (views < 0) {
                views * -1
            } else {
                views
            }
            viewModel.viewCount.value = AppUtils.formatViews(count)
            AppLogger.verbose("onJoin: ${json.getInt("displayViews")}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

suspend fun LiveStreamViewModel.listenJoinRoom() {
    socketIO!!.subscribe("join", JoinEventCallback(this))
}
