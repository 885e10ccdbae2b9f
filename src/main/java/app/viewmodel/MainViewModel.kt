/*
 * Fetches a live stream or a post from ApiService on request and publishes each result through
 * LiveData for the screen to observe. Each fetch sets loading to true before launching a coroutine
 * and sets it back to false once the result is stored. Live stream errors are caught and printed.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.LiveStreamResponse
import app.api.response.PostDetailResponse
import kotlinx.coroutines.launch

internal class MainViewModel(
    val repository: ApiService
) : BaseViewModel() {

    val loadingState = MutableLiveData<ApiResult<Boolean>>()
    val logoutState = MutableLiveData<Any>()

    val liveStreamResult = MutableLiveData<ApiResult<LiveStreamResponse>>()

    /**
     * Writable only inside the class; observers read it through postDetail.
     */
    private val postDetailResult = MutableLiveData<ApiResult<PostDetailResponse>>()
    val postDetail: LiveData<ApiResult<PostDetailResponse>>
        get() = postDetailResult

    /**
     * Exceptions from the request are printed and swallowed; loading is set back to false.
     */
    fun getLiveStream(liveId: Int) {
        loading.value = true
        uiScope.launch {
            try {
                val result = repository.fetchStreaming(liveId)
                liveStreamResult.value = result
                loading.value = false

            } catch (exception: Exception) {
                exception.printStackTrace()
                loading.value = false
            }
        }
    }

    /** Opens what a dynamic link names: a live stream or a post. */
    fun openLiveStream(liveId: Int) = getLiveStream(liveId)

    fun openPost(postId: Int) = getPostDetail(postId)

    fun getPostDetail(postId: Int) {
        loading.value = true
        ioScope.launch {
            val result = repository.fetchPost(postId)
            // postValue may be called from any thread, unlike assigning value, and delivers the
            // result on the main thread later.
            postDetailResult.postValue(result)
            loading.postValue(false)
        }
    }
}
