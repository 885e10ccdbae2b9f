/*
 * Holds the live-stream screen state as LiveData fields that socket listeners and API calls,
 * written as extension functions in this package, fill in. The constructor launches the listener
 * coroutines on uiScope. Listeners such as listenPoll subscribe to a named event on socketIO, so
 * socketIO has to be set before they run. onCleared removes the handlers for the event names and
 * then disconnects the socket.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.CommentResponse.Comment
import app.api.response.LiveStreamResponse.LiveStream.Poll
import app.api.response.LiveStreamResponse.PollResult
import app.network.SocketClient
import kotlinx.coroutines.launch

class LiveStreamViewModel internal constructor(val repository: ApiService) : BaseViewModel() {

    /**
     * This must be assigned before any listener coroutine touches it and before onCleared.
     * Otherwise access throws NullPointerException.
     */
    var socketIO: SocketClient? = null

    val coroutineScope get() = uiScope
    var isRoomJoined = false
    val newComment = MutableLiveData<Comment>()
    val pinComment = MutableLiveData<Comment>()
    /**
     * Filled by submitPollAnswer with the API result of a vote.
     */
    val pollAnswerResult = MutableLiveData<ApiResult<PollResult>>()
    val viewCount = MutableLiveData<String>()
    /**
     * Filled by listenPoll with a poll whose answers carry no counts yet.
     */
    val poll = MutableLiveData<Poll>()
    /**
     * Filled by fetchPollResult with the vote counts for each answer.
     */
    val pollResult = MutableLiveData<PollResult>()
    /**
     * Only ever set to true, by listenLiveEnded.
     */
    val liveEnded = MutableLiveData<Boolean>()
    val shareLink = MutableLiveData<ApiResult<String>>()
    val pollLoading = MutableLiveData<Boolean>()

    init {
        uiScope.launch {
            listenJoinRoom() }
        listenLiveEnded()
        uiScope.launch {
            listenJoinRoom() }
        listenPoll()
        uiScope.launch {
            listenComment() }
    }

    override fun onCleared() {
        super.onCleared()
        val socketIO = socketIO!!
        // The subscribed events are let go before the disconnect below.
        socketIO.unsubscribe("join")
        socketIO.unsubscribe("liveEnded")
        socketIO.unsubscribe("comments")
        socketIO.unsubscribe("poll")
        socketIO.unsubscribe("pollResult")
        socketIO.socket.disconnect()
    }
}
