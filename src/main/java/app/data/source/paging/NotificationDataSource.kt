/*
 * Loads notifications page by page for the Paging library, starting at page 1 and asking the API
 * for the next page number on each later load, inside the given coroutine scope. Each result is
 * published read-only through responseView, and the first load's progress through networkState.
 */
package app.data.source.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.NotificationResponse
import app.model.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationDataSource(
    private val scope: CoroutineScope,
    private val repository: ApiService
) : PageKeyedDataSource<Int, NotificationResponse.Notification>() {

    val networkState = MutableLiveData<LoadState>()

    /**
     * Kept private so only this source writes results; callers observe responseView.
     */
    private val response = MutableLiveData<ApiResult<NotificationResponse>>()
    val responseView: LiveData<ApiResult<NotificationResponse>> = response

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, NotificationResponse.Notification>
    ) {
        scope.launch {
            when (val apiResult = repository.fetchNotifications(params.key + 1)) {
                is ApiResult.Success -> {
                    // A missing list is passed on as empty; key 2 loads page 3 and makes 3 the
                    // next key.
                    callback.onResult(apiResult.data?.notifications ?: emptyList(), params.key + 1)
                    response.value = apiResult
                }
                is ApiResult.Failure -> {
                    response.value = apiResult
                }
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, NotificationResponse.Notification>
    ) {
        // postValue works from any thread, which matters because loadInitial may be called off the
        // main thread; the later writes assign value directly inside the coroutine.
        networkState.postValue(LoadState.LOADING)

        scope.launch {
            when (val apiResult = repository.fetchNotifications(1)) {
                is ApiResult.Success -> {
                    // previousKey is null so no earlier pages are requested, and 1 becomes the key
                    // that the first loadAfter starts from.
                    callback.onResult(apiResult.data?.notifications ?: emptyList(), null, 1)
                    networkState.value = LoadState.SUCCESS
                    response.value = apiResult
                }
                is ApiResult.Failure -> {
                    networkState.value = LoadState.FAILED
                    response.value = apiResult
                }
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, NotificationResponse.Notification>
    ) {
        // do nothing
    }
}
