/*
 * Loads streamers in numbered pages for the Paging library, fetching each page through
 * ApiService.fetchStreamers in the given coroutine scope. loadInitial reports progress and the raw
 * response through loadState and result, while loadAfter only appends items.
 */
package app.data.source.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.model.LoadState
import app.api.response.Streamer
import app.api.response.StreamerResponse
import app.api.base.ApiResult
import app.api.base.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class StreamerDataSource(val scope: CoroutineScope, val repository: ApiService) :
    PageKeyedDataSource<Int, Streamer>() {

    val loadState = MutableLiveData<LoadState>()
    val result = MutableLiveData<ApiResult<StreamerResponse>>()

    /**
     * The key passed in is the last page loaded, so the request asks for key + 1 and hands that
     * same number on as the next key. After the initial page 1 this fetches page 2, then page 3. A
     * Failure response is only logged.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Streamer>) {
        scope.launch {
            val response = repository.fetchStreamers(params.key + 1)
            if (response is ApiResult.Success) {
                callback.onResult(response.data?.streamers!!, params.key + 1)
            } else if (response is ApiResult.Failure) {
                Timber.d("onError: " + response.error?.message)
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Streamer>
    ) {
        // LOADING is posted before the request starts; postValue is used because the coroutine may
        // not run on the main thread.
        loadState.postValue(LoadState.LOADING)
        scope.launch {
            val response = repository.fetchStreamers(1)
            if (response is ApiResult.Success) {
                callback.onResult(response.data?.streamers!!, null, 1)
                loadState.postValue(LoadState.SUCCESS)
                result.postValue(response)
            } else if (response is ApiResult.Failure) {
                loadState.postValue(LoadState.FAILED)
                result.postValue(response)
                Timber.d("onError: " + response.error?.message)
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Streamer>) {
    }

}
