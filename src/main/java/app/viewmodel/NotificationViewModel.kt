/*
 * Exposes a paged notification list, plus single live-stream and post-detail results. One
 * NotificationDataSourceFactory, built on uiScope and the repository, feeds the
 * LivePagedListBuilder in init. It also feeds two switchMaps over its sourceData, which follow the
 * current data source's responseView and networkState. The getLiveStream and getPostDetail
 * extension functions fill the live-stream and post-detail LiveData.
 */
package app.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.LiveStreamResponse
import app.api.response.NotificationResponse
import app.api.response.PostDetailResponse
import app.data.source.paging.NotificationDataSource
import app.data.source.paging.NotificationDataSourceFactory
import app.model.LoadState

class NotificationViewModel(val repository: ApiService) : BaseViewModel() {
    val liveStreamResult = MutableLiveData<ApiResult<LiveStreamResponse>>()

    val liveStreamData: LiveData<ApiResult<LiveStreamResponse>> = liveStreamResult

    val postDetailResult = MutableLiveData<ApiResult<PostDetailResponse>>()

    val postDetailData: LiveData<ApiResult<PostDetailResponse>> = postDetailResult

    val pagedListConfig =
        createPagedListConfig()

    var dataSourceFactory: NotificationDataSourceFactory =
        NotificationDataSourceFactory(
            uiScope,
            repository
        )

    /**
     * Each time sourceData emits a new data source, switchMap drops the old source's LiveData and
     * follows the new one.
     */
    var mappedItems: LiveData<ApiResult<NotificationResponse>> = Transformations.switchMap(
        dataSourceFactory.sourceData,
        PostsMapper()
    )

    var pagedList: LiveData<PagedList<NotificationResponse.Notification>>

    var paginationStatus =
        Transformations.switchMap(
            dataSourceFactory.sourceData,
            PaginationStatusMapper()
        )

    private class PostsMapper : Function<NotificationDataSource, LiveData<ApiResult<NotificationResponse>>> {
        override fun apply(
            source: NotificationDataSource
        ): LiveData<ApiResult<NotificationResponse>> = source.responseView
    }

    private class PaginationStatusMapper : Function<NotificationDataSource, LiveData<LoadState>> {
        override fun apply(
            source: NotificationDataSource
        ): LiveData<LoadState> = source.networkState
    }

    /**
     * Runs after the property initialisers above, so dataSourceFactory and pagedListConfig are
     * already set when pagedList is built.
     */
    init {
        pagedList = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
            .build()
    }
}
