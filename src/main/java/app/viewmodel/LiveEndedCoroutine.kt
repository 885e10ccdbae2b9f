/*
 * Sets liveEnded to true whenever the socket delivers a liveEnded event.
 */
package app.viewmodel

import kotlinx.coroutines.launch

fun LiveStreamViewModel.listenLiveEnded() = uiScope.launch {
    socketIO!!.subscribe("liveEnded") {
        liveEnded.value = true
    }
}
