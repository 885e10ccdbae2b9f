/*
 * Holds state for a live-sport screen: nullable LiveData fields and a data source factory that
 * start null for callers to assign, plus sportResult, which liveStream fills with one stream's
 * fetch result.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.LiveStreamResponse
import app.api.response.LiveStreamResponse.LiveStream
import app.data.source.paging.LiveStreamDataSourceFactory
import app.model.LoadState

class LiveSportViewModel(val repository: ApiService) : BaseViewModel() {
    var sportList: LiveData<ApiResult<LiveStreamResponse>>? = null
    var sportDetail: LiveStreamDataSourceFactory? = null
    var sportSummary: LiveData<LoadState>? = null
    var sportItems: LiveData<PagedList<LiveStream>>? = null
    val sportResult = MutableLiveData<ApiResult<LiveStreamResponse>>()
}
