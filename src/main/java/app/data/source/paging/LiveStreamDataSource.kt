/*
 * Loads live streams page by page for the Paging library, fetching page 1 first and then each
 * following page number from the API inside the given coroutine scope. Every fetch result is also
 * published to response, and the first load's progress to networkState. A screen can therefore
 * show errors and loading state without reading the paged list.
 */
package app.data.source.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.LiveStreamResponse
import app.log.AppLogger
import app.model.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LiveStreamDataSource(
    private val scope: CoroutineScope,
    private val repository: ApiService
) : PageKeyedDataSource<Int, LiveStreamResponse.LiveStream>() {

    /**
     * Tracks only the first page: LOADING when it starts, then SUCCESS or FAILED.
     */
    val networkState = MutableLiveData<LoadState>()
    val response = MutableLiveData<ApiResult<LiveStreamResponse>>()

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, LiveStreamResponse.LiveStream>
    ) {
        scope.launch {
            // The key is the last page loaded, so key 1 fetches page 2 and hands 2 on as the next
            // key.
            when (val apiResult = repository.fetchLiveStreams(params.key + 1)) {
                is ApiResult.Success -> {
                    callback.onResult(apiResult.data?.liveStreams!!, params.key + 1)
                    response.value = apiResult
                }
                is ApiResult.Failure -> {
                    // On failure the callback is not called, so no items are appended.
                    response.value = apiResult
                    AppLogger.verbose("onError: ${apiResult.error?.message}")
                }
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, LiveStreamResponse.LiveStream>
    ) {
        networkState.postValue(LoadState.LOADING)

        scope.launch {
            when (val apiResult = repository.fetchLiveStreams(1)) {
                is ApiResult.Success -> {
                    callback.onResult(apiResult.data?.liveStreams!!, null, 1)
                    networkState.value = LoadState.SUCCESS
                    response.value = apiResult
                }
                is ApiResult.Failure -> {
                    networkState.value = LoadState.FAILED
                    response.value = apiResult
                    AppLogger.verbose("onError: ${apiResult.error?.message}")
                }
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, LiveStreamResponse.LiveStream>
    ) {
        // do nothing
    }
}
