package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.CommentResponse.Comment
import app.api.response.LiveStreamResponse.Data.Poll
import app.api.response.LiveStreamResponse.PollResult
import app.network.SocketClient
import kotlinx.coroutines.launch

class LiveStreamViewModel internal constructor(val repository: ApiService) : BaseViewModel() {

    /**
     * This must be assigned before any listener coroutine touches it and before onCleared.
     * Otherwise access throws UninitializedPropertyAccessException.
     */
    lateinit var socketIO: SocketClient

    var connected = false
    val firstComments = MutableLiveData<Comment>()
    val latestComments = MutableLiveData<Comment>()
    val pollLiveData = MutableLiveData<ApiResult<PollResult>>()
    val roomName = MutableLiveData<String>()
    val pollData = MutableLiveData<Poll>()
    val pollResults = MutableLiveData<PollResult>()
    val liveEndedFlag = MutableLiveData<Boolean>()
    val submitResult = MutableLiveData<ApiResult<String>>()
    val pollSubmitted = MutableLiveData<Boolean>()

    /**
     * Socket subscriptions start at construction, each launched on uiScope.
     */
    init {
        uiScope.launch {
            ListenJoinRoomCoroutine() }
        listenLiveEnded()
        uiScope.launch {
            ListenJoinRoomCoroutine() }
        listenPoll()
        uiScope.launch {
            ListenCommentCoroutine() }
    }

    override fun onCleared() {
        super.onCleared()
        // These events are sent while the socket is still connected, before the disconnect below.
        socketIO.sendEvent("join")
        socketIO.sendEvent("liveEnded")
        socketIO.sendEvent("comments")
        socketIO.sendEvent("poll")
        socketIO.sendEvent("pollResult")
        // getSocket() must return non-null here, or !! throws.
        socketIO.getSocket()!!.disconnect()
    }
}
