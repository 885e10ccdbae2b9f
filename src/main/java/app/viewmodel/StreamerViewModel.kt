/*
 * Builds a paged streamer list from StreamerDataSourceFactory and exposes the current data
 * source's load state and raw result as LiveData. Both derived streams apply switchMap to the
 * factory's sourceLiveData. When a new data source is emitted, observers move to that source's
 * loadState and result. streamersResult is filled separately by fetchLiveStream.
 */
package app.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.LiveStreamResponse
import app.api.response.StreamerResponse
import app.data.source.paging.StreamerDataSource
import app.data.source.paging.StreamerDataSourceFactory
import app.model.LoadState

class StreamerViewModel internal constructor(val repository: ApiService) : BaseViewModel() {

    private val config = createPagedListConfig()
    /**
     * The factory receives uiScope, so its loads run in this model's scope.
     */
    var streamerDataSourceFactory = StreamerDataSourceFactory(uiScope, repository)
    /**
     * build returns a LiveData of PagedList whose pages come from sources made by the factory.
     */
    var pagedStreamers = LivePagedListBuilder(streamerDataSourceFactory, config).build()

    /**
     * Initializers run in declaration order. These read streamerDataSourceFactory, so they must
     * stay below it or they would see null.
     */
    var paginationStatus = paginationStatusInit()
    var streamersLiveData = streamersLiveDataInit()
    /**
     * Written by fetchLiveStream, not by the paging chain.
     */
    val streamersResult = MutableLiveData<ApiResult<LiveStreamResponse>>()

    private fun paginationStatusInit(): LiveData<LoadState> {
        return Transformations.switchMap(streamerDataSourceFactory.sourceLiveData, PaginationStatusMapper)
    }

    private fun streamersLiveDataInit(): LiveData<ApiResult<StreamerResponse>> {
        return Transformations.switchMap(streamerDataSourceFactory.sourceLiveData, StreamersMapper)
    }

    /**
     * Each mapper returns the data source's own LiveData as the switchMap target.
     */
    object StreamersMapper : Function<StreamerDataSource, LiveData<ApiResult<StreamerResponse>>> {
        override fun apply(dataSource: StreamerDataSource): LiveData<ApiResult<StreamerResponse>> {
            return dataSource.result
        }
    }

    object PaginationStatusMapper : Function<StreamerDataSource, LiveData<LoadState>> {
        override fun apply(dataSource: StreamerDataSource): LiveData<LoadState> {
            return dataSource.loadState
        }
    }
}
