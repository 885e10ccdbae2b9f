/*
 * Loads schedules page by page for the Paging library from the API within the given coroutine
 * scope, beginning at page 1. networkState and response report only the first load; later pages go
 * straight to the paging callback, and their failures are only logged.
 */
package app.data.source.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.ScheduleResponse
import app.log.AppLogger
import app.model.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScheduleDataSource(
    private val scope: CoroutineScope,
    private val repository: ApiService
) : PageKeyedDataSource<Int, ScheduleResponse.Schedule>() {

    val networkState = MutableLiveData<LoadState>()
    val response = MutableLiveData<ApiResult<ScheduleResponse>>()

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ScheduleResponse.Schedule>
    ) {
        scope.launch {
            // params.key is the page last loaded, so key 1 fetches page 2 and passes 2 on as the
            // next key.
            when (val apiResult = repository.fetchSchedules(params.key + 1)) {
                is ApiResult.Success -> {
                    callback.onResult(apiResult.data?.schedules!!, params.key + 1)
                }
                is ApiResult.Failure -> {
                    // There is no callback call and no response update here, so a failed later
                    // page adds nothing to the list.
                    AppLogger.verbose("onError: ${apiResult.error?.message}")
                }
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ScheduleResponse.Schedule>
    ) {
        networkState.postValue(LoadState.LOADING)

        scope.launch {
            when (val apiResult = repository.fetchSchedules(1)) {
                is ApiResult.Success -> {
                    // A null previous key stops backward loading; 1 seeds the page arithmetic in
                    // loadAfter.
                    callback.onResult(apiResult.data?.schedules!!, null, 1)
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
        callback: LoadCallback<Int, ScheduleResponse.Schedule>
    ) {
        // do nothing
    }
}
